/* Stand-in for the native HTML export library (libhtmlexport) that
 * com.seltenix.api.export.HtmlExport loads. It treats its input as plain text and writes it,
 * escaped, inside a PRE element of an HTML page, or inside the template's MainTop and MainBottom where
 * set, with the highlight terms wrapped in their markup. */
#define EXPORT_CLASS HtmlExport
#include "standin.h"

#define HEAD "<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n</head>\n<body>\n<pre>"
#define TAIL "</pre>\n</body>\n</html>\n"

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_initIDs(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_convertFileToFile(JNIEnv *env, jobject self,
        jstring in, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    char *b = si_read_file(env, in, &len, EXPORT_EXC);
    si_export(env, b, len, out, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_HtmlExport_convertFileToStream(JNIEnv *env, jobject self,
        jstring in, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    char *b = si_read_file(env, in, &len, EXPORT_EXC);
    return si_export(env, b, len, NULL, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_convertStreamToFile(JNIEnv *env, jobject self,
        jbyteArray data, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_export(env, b, len, out, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_HtmlExport_convertStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jobjectArray cfg, jint ncfg, jint reserved, jobjectArray tmpl, jobjectArray opt,
        jobjectArray toc, jobjectArray styles)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    return si_export(env, b, len, NULL, tmpl, ctx, HEAD, TAIL);
}

/* The export context becomes a global reference to the highlight (see si_export). */
JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_native_1setHighlight(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jint reserved, jobject hl)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_exportContext", "J");
    if (ctx) (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) ctx);
    (*env)->SetLongField(env, self, f, (jlong) (intptr_t) (*env)->NewGlobalRef(env, hl));
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_HtmlExport_closeExport(JNIEnv *env, jobject self, jlong ctx)
{
    (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) ctx);
}
