/* Stand-in for the native HTML export library (libhtmlexport) that
 * com.seltenix.api.export.HtmlExport loads. It treats its input as plain text and writes it,
 * escaped, inside a PRE element of an HTML page. */
#include "standin.h"

#define EXPORT_EXC "com/seltenix/api/export/ExportException"
#define HEAD "<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n</head>\n<body>\n<pre>"
#define TAIL "</pre>\n</body>\n</html>\n"

/* Converts b (freed here); returns the page as an array, or writes it to out when out is set. */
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

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_initIDs(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_convertFileToFile(JNIEnv *env, jobject self,
        jstring in, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    export(env, si_read_file(env, in, &len, EXPORT_EXC), len, out);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_HtmlExport_convertFileToStream(JNIEnv *env, jobject self,
        jstring in, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    return export(env, si_read_file(env, in, &len, EXPORT_EXC), len, NULL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_convertStreamToFile(JNIEnv *env, jobject self,
        jbyteArray data, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    export(env, si_bytes(env, data, &len), len, out);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_HtmlExport_convertStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    return export(env, si_bytes(env, data, &len), len, NULL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_closeExport(JNIEnv *env, jobject self, jlong ctx)
{
}
