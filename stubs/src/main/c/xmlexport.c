/* Stand-in for the native XML export library (libxmlexport) that
 * com.seltenix.api.export.XmlExport loads. It treats its input as plain text and writes it,
 * escaped, as the text element of a small XML document. */
#include "standin.h"

#define EXPORT_EXC "com/seltenix/api/export/ExportException"
#define HEAD "<?xml version=\"1.0\"?>\n<document>\n<text>"
#define TAIL "</text>\n</document>\n"

/* Converts b (freed here); returns the document as an array, or writes it to out when out is set. */
static jbyteArray export(JNIEnv *env, char *b, jsize len, jstring out)
{
    size_t n;
    char *o;
    jbyteArray r = NULL;
    if (b == NULL) return NULL;
    o = si_wrap_escaped(HEAD, b, len, TAIL, &n);
    if (out != NULL) si_write_file(env, out, o, n, EXPORT_EXC);
    else r = si_array(env, o, n);
    free(o);
    free(b);
    return r;
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_initIDs(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_convertFileToFile(JNIEnv *env, jobject self,
        jstring in, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    export(env, si_read_file(env, in, &len, EXPORT_EXC), len, out);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_XmlExport_convertFileToStream(JNIEnv *env, jobject self,
        jstring in, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    return export(env, si_read_file(env, in, &len, EXPORT_EXC), len, NULL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_convertStreamToFile(JNIEnv *env, jobject self,
        jbyteArray data, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    export(env, si_bytes(env, data, &len), len, out);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_XmlExport_convertStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    return export(env, si_bytes(env, data, &len), len, NULL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_closeExport(JNIEnv *env, jobject self, jlong ctx)
{
}
