/* Stand-in: helpers shared by the JNI stand-ins for the document filter and export libraries
 * (libKeyViewFilter, libhtmlexport, libxmlexport). They only work on the bytes they are given. */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void si_throw(JNIEnv *env, const char *cls, const char *msg, const char *detail)
{
    char buf[1024];
    jclass c = (*env)->FindClass(env, cls);
    snprintf(buf, sizeof buf, "%s%s%s", msg, detail ? " - " : "", detail ? detail : "");
    if (c) (*env)->ThrowNew(env, c, buf);
}

/* Copies a Java byte array into a malloc'd buffer (NULL for a null array). */
static char *si_bytes(JNIEnv *env, jbyteArray a, jsize *len)
{
    char *b;
    *len = 0;
    if (a == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, a);
    b = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, a, 0, *len, (jbyte *) b);
    return b;
}

/* Reads a whole file into a malloc'd buffer; throws exc and returns NULL on failure. */
static char *si_read_file(JNIEnv *env, jstring path, jsize *len, const char *exc)
{
    const char *p;
    FILE *f;
    char *b = NULL;
    long n;
    *len = 0;
    if (path == NULL) { si_throw(env, exc, "No input file", NULL); return NULL; }
    p = (*env)->GetStringUTFChars(env, path, NULL);
    f = fopen(p, "rb");
    if (f && fseek(f, 0, SEEK_END) == 0 && (n = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0) {
        b = malloc(n + 1);
        if (fread(b, 1, n, f) != (size_t) n) { free(b); b = NULL; }
        else *len = (jsize) n;
    }
    if (f) fclose(f);
    if (b == NULL) si_throw(env, exc, "Cannot read the input file", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return b;
}

/* Writes a buffer to a file; throws exc on failure. */
static void si_write_file(JNIEnv *env, jstring path, const char *b, size_t len, const char *exc)
{
    const char *p;
    FILE *f;
    int ok;
    if (path == NULL) { si_throw(env, exc, "No output file", NULL); return; }
    p = (*env)->GetStringUTFChars(env, path, NULL);
    f = fopen(p, "wb");
    ok = f != NULL && fwrite(b, 1, len, f) == len;
    if (f && fclose(f) != 0) ok = 0;
    if (!ok) si_throw(env, exc, "Cannot write the output file", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
}

static jbyteArray si_array(JNIEnv *env, const char *b, size_t len)
{
    jbyteArray a = (*env)->NewByteArray(env, (jsize) len);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize) len, (const jbyte *) b);
    return a;
}

/* Text is taken to be input without NUL bytes. */
static int si_is_text(const char *b, jsize len)
{
    return b != NULL && memchr(b, 0, len) == NULL;
}

/* Returns head + text with & < > " escaped + tail, in a malloc'd buffer. */
static char *si_wrap_escaped(const char *head, const char *b, jsize len, const char *tail, size_t *outlen)
{
    size_t hl = strlen(head), tl = strlen(tail), n = hl;
    jsize i;
    char *o = malloc(hl + (size_t) len * 6 + tl + 1);
    memcpy(o, head, hl);
    for (i = 0; i < len; i++) {
        const char *r = NULL;
        switch (b[i]) {
        case '&': r = "&amp;"; break;
        case '<': r = "&lt;"; break;
        case '>': r = "&gt;"; break;
        case '"': r = "&quot;"; break;
        }
        if (r) { memcpy(o + n, r, strlen(r)); n += strlen(r); }
        else o[n++] = b[i];
    }
    memcpy(o + n, tail, tl);
    n += tl;
    *outlen = n;
    return o;
}

#define EXPORT_EXC "com/seltenix/api/export/ExportException"

/* Exports b (freed here) as head + escaped text + tail: returns it as an array, or writes it to out
 * when out is set. */
static jbyteArray si_export(JNIEnv *env, char *b, jsize len, jstring out, const char *head, const char *tail)
{
    size_t n;
    char *o;
    jbyteArray r = NULL;
    if (b == NULL) return NULL;
    o = si_wrap_escaped(head, b, len, tail, &n);
    if (out != NULL) si_write_file(env, out, o, n, EXPORT_EXC);
    else r = si_array(env, o, n);
    free(o);
    free(b);
    return r;
}

#endif
