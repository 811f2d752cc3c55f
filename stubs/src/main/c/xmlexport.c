/* Stand-in for the native XML export library (libxmlexport) that
 * com.seltenix.api.export.XmlExport loads. It treats its input as plain text and writes it,
 * escaped, as the text element of a small XML document, or inside the template's MainTop and
 * MainBottom where set. */
#define EXPORT_CLASS XmlExport
#include "standin.h"

#define HEAD "<?xml version=\"1.0\"?>\n<document>\n<text>"
#define TAIL "</text>\n</document>\n"

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_initIDs(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_convertFileToFile(JNIEnv *env, jobject self,
        jstring in, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    char *b = si_read_file(env, in, &len, EXPORT_EXC);
    si_export(env, b, len, out, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_XmlExport_convertFileToStream(JNIEnv *env, jobject self,
        jstring in, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    char *b = si_read_file(env, in, &len, EXPORT_EXC);
    return si_export(env, b, len, NULL, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_convertStreamToFile(JNIEnv *env, jobject self,
        jbyteArray data, jstring out, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_export(env, b, len, out, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_export_XmlExport_convertStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jstring ini, jstring style, jboolean c1, jboolean c2, jboolean c3,
        jboolean c4, jlong ctx, jint reserved, jobjectArray tmpl, jobjectArray opt, jobjectArray toc,
        jobjectArray styles, jobjectArray cfg, jint ncfg)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    return si_export(env, b, len, NULL, tmpl, ctx, HEAD, TAIL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_export_XmlExport_closeExport(JNIEnv *env, jobject self, jlong ctx)
{
}
