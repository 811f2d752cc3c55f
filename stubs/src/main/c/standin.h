/* Stand-in: helpers shared by the JNI stand-ins for the document filter and export libraries
 * (libKeyViewFilter, libhtmlexport, libxmlexport) and, where EXPORT_CLASS is defined, the natives
 * the two export libraries share. They only work on the bytes they are given. The ext* calls of all
 * three see an opened document as one file with no sub-files; a handle never handed out or already
 * closed throws the library's exception. */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <stdint.h>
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

/* A string, or def when it is null or empty, in a malloc'd buffer. */
static char *si_utf(JNIEnv *env, jstring s, const char *def)
{
    const char *p = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    char *r = strdup(p && *p ? p : def);
    if (p) (*env)->ReleaseStringUTFChars(env, s, p);
    return r;
}

static void si_set_object(JNIEnv *env, jobject o, const char *name, const char *sig, jobject value)
{
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig), value);
}

static void si_set_string(JNIEnv *env, jclass c, jobject o, const char *name, const char *value)
{
    jstring s = (*env)->NewStringUTF(env, value);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, name, "Ljava/lang/String;"), s);
}

/* A leading line "Name: value" (Name made of letters) gives one summary element. */
static int si_header_line(const char *b, jsize len, jsize at, jsize *name_end, jsize *val, jsize *eol)
{
    jsize i = at;
    while (i < len && ((b[i] >= 'A' && b[i] <= 'Z') || (b[i] >= 'a' && b[i] <= 'z'))) i++;
    if (i == at || i + 1 >= len || b[i] != ':' || b[i + 1] != ' ') return 0;
    *name_end = i;
    *val = i + 2;
    for (i = *val; i < len && b[i] != '\n' && b[i] != '\r'; i++) ;
    *eol = i;
    return 1;
}

/* Sets self's m_summaryInfo from the leading "Name: value" lines of b (freed here); none leaves it null. */
static void si_summary_info(JNIEnv *env, jobject self, char *b, jsize len)
{
    jsize at = 0, ne, v, eol;
    int n = 0, k = 0;
    jclass sc;
    jobjectArray arr;
    while (b && at < len && si_header_line(b, len, at, &ne, &v, &eol)) {
        n++;
        at = eol;
        while (at < len && (b[at] == '\r' || b[at] == '\n') && at <= eol + 1) at++;
    }
    if (n == 0) { free(b); return; }
    sc = (*env)->FindClass(env, "com/seltenix/api/filter/SummaryInfo");
    arr = (*env)->NewObjectArray(env, n, sc, NULL);
    at = 0;
    for (k = 0; k < n; k++) {
        jobject si = (*env)->AllocObject(env, sc);
        char name[256];
        si_header_line(b, len, at, &ne, &v, &eol);
        snprintf(name, sizeof name, "%.*s", (int) (ne - at), b + at);
        (*env)->SetBooleanField(env, si, (*env)->GetFieldID(env, sc, "m_isValid", "Z"), JNI_TRUE);
        si_set_string(env, sc, si, "m_sumInfoType", "KV_String");
        si_set_string(env, sc, si, "m_elementName", name);
        (*env)->SetObjectField(env, si, (*env)->GetFieldID(env, sc, "m_data", "[B"), si_array(env, b + v, eol - v));
        (*env)->SetObjectArrayElement(env, arr, k, si);
        at = eol;
        while (at < len && (b[at] == '\r' || b[at] == '\n') && at <= eol + 1) at++;
    }
    si_set_object(env, self, "m_summaryInfo", "[Lcom/seltenix/api/filter/SummaryInfo;", arr);
    free(b);
}

/* A new object of class cls (DocFormatInfo or a subclass) with the format found in the bytes: XML
 * declaration, an <html tag, other text, or unknown. */
static jobject si_format_info(JNIEnv *env, const char *cls, const char *b, jsize len)
{
    jclass dc = (*env)->FindClass(env, cls);
    jobject di = (*env)->AllocObject(env, dc);
    const char *dcls = "Unknown", *fmt = "Unknown";
    if (si_is_text(b, len)) {
        jsize i = 0, j;
        dcls = "Text";
        fmt = "Text";
        while (i < len && (b[i] == ' ' || b[i] == '\t' || b[i] == '\r' || b[i] == '\n')) i++;
        if (len - i >= 5 && memcmp(b + i, "<?xml", 5) == 0) fmt = "XML";
        for (j = 0; j + 5 <= len && fmt[0] == 'T'; j++)
            if (b[j] == '<' && strncasecmp(b + j + 1, "html", 4) == 0) fmt = "HTML";
    }
    si_set_string(env, dc, di, "m_documentClass", dcls);
    si_set_string(env, dc, di, "m_documentFormat", fmt);
    return di;
}

/* Writes n bytes with & < > " escaped. */
static void si_escape(FILE *f, const char *b, size_t n)
{
    for (; n > 0; b++, n--) {
        switch (*b) {
        case '&': fputs("&amp;", f); break;
        case '<': fputs("&lt;", f); break;
        case '>': fputs("&gt;", f); break;
        case '"': fputs("&quot;", f); break;
        default: fputc(*b, f);
        }
    }
}

/* Length of the term (terms are split at spaces and commas) that b starts with, ignoring case; 0 for none. */
static size_t si_term_at(const char *terms, const char *b, jsize len)
{
    while (*terms) {
        size_t n = strcspn(terms, " ,");
        if (n > 0 && n <= (size_t) len && strncasecmp(terms, b, n) == 0) return n;
        terms += n + (terms[n] != 0);
    }
    return 0;
}

/* ext* calls (the filter's and the exports'): an opened document is one file with no sub-files. Its
 * handle is its slot's number, from 1; a closed slot is NULL. */
typedef struct { char *b; jsize len; } si_doc;
static si_doc **si_docs;
static jlong si_ndocs;

static jlong si_ext_open(JNIEnv *env, jstring file, jbyteArray data, const char *exc)
{
    si_doc *d = malloc(sizeof *d);
    d->b = data ? si_bytes(env, data, &d->len) : si_read_file(env, file, &d->len, exc);
    if (d->b == NULL) { free(d); return 0; }
    si_docs = realloc(si_docs, ++si_ndocs * sizeof *si_docs);
    si_docs[si_ndocs - 1] = d;
    return si_ndocs;
}

/* The document of handle h; throws exc and returns NULL when h was never handed out or is closed. */
static si_doc *si_ext_doc(JNIEnv *env, jlong h, const char *exc)
{
    char buf[24];
    if (h >= 1 && h <= si_ndocs && si_docs[h - 1]) return si_docs[h - 1];
    snprintf(buf, sizeof buf, "%lld", (long long) h);
    si_throw(env, exc, "No open document has the handle", buf);
    return NULL;
}

static void si_ext_close(JNIEnv *env, jlong h, const char *exc)
{
    si_doc *d = si_ext_doc(env, h, exc);
    if (d == NULL) return;
    free(d->b);
    free(d);
    si_docs[h - 1] = NULL;
}

static jobject si_ext_main_info(JNIEnv *env, jlong h, const char *exc)
{
    si_doc *d = si_ext_doc(env, h, exc);
    jclass c;
    jobject o;
    if (d == NULL) return NULL;
    c = (*env)->FindClass(env, "com/seltenix/api/filter/ExtMainFileInfo");
    o = (*env)->AllocObject(env, c);
    si_set_object(env, o, "m_docInfo", "Lcom/seltenix/api/filter/DocFormatInfo;",
            si_format_info(env, "com/seltenix/api/filter/DocFormatInfo", d->b, d->len));
    (*env)->SetBooleanField(env, o, (*env)->GetFieldID(env, c, "m_hasContent", "Z"), d->len > 0);
    return o;
}

/* Sub-file calls: throws for an unknown handle, else for the missing sub-file i. */
static jobject si_ext_no_subfile(JNIEnv *env, jlong h, jint i, const char *exc)
{
    char buf[16];
    if (si_ext_doc(env, h, exc) == NULL) return NULL;
    snprintf(buf, sizeof buf, "%d", i);
    si_throw(env, exc, "The document has no sub-file", buf);
    return NULL;
}

#define EXPORT_EXC "com/seltenix/api/export/ExportException"

/* Slot i of a template array when it is a non-empty string, else def (malloc'd). */
static char *si_slot(JNIEnv *env, jobjectArray tmpl, int i, const char *def)
{
    return si_utf(env, tmpl ? (jstring) (*env)->GetObjectArrayElement(env, tmpl, i) : NULL, def);
}

/* A String field of hl, "" when hl is null (malloc'd). */
static char *si_field(JNIEnv *env, jobject hl, const char *name)
{
    return si_utf(env, hl ? (jstring) (*env)->GetObjectField(env, hl, (*env)->GetFieldID(env,
            (*env)->GetObjectClass(env, hl), name, "Ljava/lang/String;")) : NULL, "");
}

/* Exports b (freed here) as the template's MainTop (else head), StartBlock, the escaped text, EndBlock
 * and MainBottom (else tail); a non-zero ctx is a global reference to the HtmlHighlight whose terms
 * are wrapped in its markup. Returns it as an array, or writes it to out when out is set. */
static jbyteArray si_export(JNIEnv *env, char *b, jsize len, jstring out, jobjectArray tmpl, jlong ctx,
        const char *head, const char *tail)
{
    jobject hl = (jobject) (intptr_t) ctx;
    char *s[7], *o;
    size_t n, m;
    jsize i;
    int k;
    FILE *f;
    jbyteArray r = NULL;
    if (b == NULL) return NULL;
    s[0] = si_slot(env, tmpl, 14, head);
    s[1] = si_slot(env, tmpl, 18, "");
    s[2] = si_slot(env, tmpl, 2, "");
    s[3] = si_slot(env, tmpl, 13, tail);
    s[4] = si_field(env, hl, "m_highlightTerms");
    s[5] = si_field(env, hl, "m_highlightStart");
    s[6] = si_field(env, hl, "m_highlightEnd");
    f = open_memstream(&o, &n);
    fputs(s[0], f);
    fputs(s[1], f);
    for (i = 0; i < len; i += m) {
        m = si_term_at(s[4], b + i, len - i);
        if (m == 0) si_escape(f, b + i, m = 1);
        else { fputs(s[5], f); si_escape(f, b + i, m); fputs(s[6], f); }
    }
    fputs(s[2], f);
    fputs(s[3], f);
    fclose(f);
    if (out != NULL) si_write_file(env, out, o, n, EXPORT_EXC);
    else r = si_array(env, o, n);
    for (k = 0; k < 7; k++) free(s[k]);
    free(o);
    free(b);
    return r;
}

#ifdef EXPORT_CLASS
/* The natives that HtmlExport and XmlExport share, named for the class in EXPORT_CLASS. */
#define SI_JNI2(c, n) Java_com_seltenix_api_export_##c##_##n
#define SI_JNI1(c, n) SI_JNI2(c, n)
#define SI_JNI(n) SI_JNI1(EXPORT_CLASS, n)

static void si_auto_detect(JNIEnv *env, jobject self, char *b, jsize len)
{
    if (b) si_set_object(env, self, "m_autoDetectInfo", "Lcom/seltenix/api/export/AutoDetectInfo;",
            si_format_info(env, "com/seltenix/api/export/AutoDetectInfo", b, len));
    free(b);
}

JNIEXPORT void JNICALL SI_JNI(getStreamAutoDetectInfo)(JNIEnv *env, jobject self, jbyteArray data, jstring dir,
        jlong ctx, jint reserved)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_auto_detect(env, self, b, len);
}

JNIEXPORT void JNICALL SI_JNI(getFileAutoDetectInfo)(JNIEnv *env, jobject self, jstring file, jstring dir,
        jlong ctx, jint reserved)
{
    jsize len;
    char *b = si_read_file(env, file, &len, EXPORT_EXC);
    si_auto_detect(env, self, b, len);
}

JNIEXPORT void JNICALL SI_JNI(getStreamSummaryInfo)(JNIEnv *env, jobject self, jbyteArray data, jstring dir,
        jlong ctx, jint reserved)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_summary_info(env, self, b, len);
}

JNIEXPORT void JNICALL SI_JNI(getFileSummaryInfo)(JNIEnv *env, jobject self, jstring file, jstring dir,
        jlong ctx, jint reserved)
{
    jsize len;
    char *b = si_read_file(env, file, &len, EXPORT_EXC);
    si_summary_info(env, self, b, len);
}

/* The anchor of a page and line. */
JNIEXPORT jstring JNICALL SI_JNI(getDefaultAnchor)(JNIEnv *env, jobject self, jlong ctx, jint page, jint line,
        jstring name, jint row)
{
    char buf[32];
    snprintf(buf, sizeof buf, "p%d_%d", page, line);
    return (*env)->NewStringUTF(env, buf);
}

/* Text has no revision marks and no PDF order, so both settings succeed. */
JNIEXPORT jboolean JNICALL SI_JNI(native_1inclRevisionMark)(JNIEnv *env, jobject self, jlong ctx, jstring dir,
        jint reserved, jboolean show)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL SI_JNI(native_1setPDFLogicalOrder)(JNIEnv *env, jobject self, jlong ctx, jstring dir,
        jint order, jint reserved)
{
    return JNI_TRUE;
}

/* An OOP session's handle is its number. */
static jlong si_sessions = 0;

JNIEXPORT jlong JNICALL SI_JNI(native_1startFileOOPSession)(JNIEnv *env, jobject self, jstring file, jstring dir,
        jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc)
{
    return ++si_sessions;
}

JNIEXPORT jlong JNICALL SI_JNI(native_1startStreamOOPSession)(JNIEnv *env, jobject self, jbyteArray data,
        jstring dir, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc)
{
    return ++si_sessions;
}

JNIEXPORT void JNICALL SI_JNI(native_1endOOPSession)(JNIEnv *env, jobject self, jlong ctx, jboolean done)
{
}

JNIEXPORT jlong JNICALL SI_JNI(native_1extOpenDocument)(JNIEnv *env, jobject self, jlong ctx, jstring dir,
        jobject cfg, jstring file, jbyteArray data, jint reserved)
{
    return si_ext_open(env, file, data, EXPORT_EXC);
}

JNIEXPORT void JNICALL SI_JNI(native_1extCloseDocument)(JNIEnv *env, jobject self, jlong ctx, jlong h)
{
    si_ext_close(env, h, EXPORT_EXC);
}

JNIEXPORT jobject JNICALL SI_JNI(native_1extGetMainFileInfo)(JNIEnv *env, jobject self, jlong ctx, jlong h)
{
    return si_ext_main_info(env, h, EXPORT_EXC);
}

JNIEXPORT jobject JNICALL SI_JNI(native_1extGetSubFileInfo)(JNIEnv *env, jobject self, jlong ctx, jint i, jlong h)
{
    return si_ext_no_subfile(env, h, i, EXPORT_EXC);
}

JNIEXPORT jobject JNICALL SI_JNI(native_1extExtractSubFile)(JNIEnv *env, jobject self, jlong ctx, jint i,
        jobject cfg, jlong h)
{
    return si_ext_no_subfile(env, h, i, EXPORT_EXC);
}

JNIEXPORT jobject JNICALL SI_JNI(native_1extGetSubFileMetadata)(JNIEnv *env, jobject self, jlong ctx, jint i,
        jint n, jobjectArray names, jintArray ids, jobject cfg, jlong h)
{
    return si_ext_no_subfile(env, h, i, EXPORT_EXC);
}
#endif

#endif
