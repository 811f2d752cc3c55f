/* Stand-in for the native document filter library (libKeyViewFilter) that
 * com.seltenix.api.filter.Filter loads. It treats its input as plain text: text passes through
 * unchanged, input with NUL bytes cannot be filtered, summary info comes from "Name: value" lines
 * at the top of the input (none when there are none). */
#include "standin.h"

#define FILTER_EXC "com/seltenix/api/filter/FilterException"

/* Marks the filter session as open (Filter only asks for the char map once one exists). */
static void open_session(JNIEnv *env, jobject self)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_filterContext", "J");
    if ((*env)->GetLongField(env, self, f) == 0) (*env)->SetLongField(env, self, f, (jlong) 1);
}

static jint can_filter(JNIEnv *env, jobject self, const char *b, jsize len)
{
    open_session(env, self);
    return si_is_text(b, len) ? 0 : 1;
}

/* The whole text is one chunk: it is returned while m_setupInputSource is set, which is then
 * cleared, so the next call returns null (end of output). */
static jbyteArray next_chunk(JNIEnv *env, jobject self, char *b, jsize len, jboolean setup)
{
    jbyteArray r = NULL;
    if (b != NULL && setup) {
        jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_setupInputSource", "Z");
        (*env)->SetBooleanField(env, self, f, JNI_FALSE);
        r = si_array(env, b, len);
    }
    free(b);
    return r;
}

static void doc_format_info(JNIEnv *env, jobject self, char *b, jsize len)
{
    si_set_object(env, self, "m_docFormatInfo", "Lcom/seltenix/api/filter/DocFormatInfo;",
            si_format_info(env, "com/seltenix/api/filter/DocFormatInfo", b, len));
    free(b);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_initIDs(JNIEnv *env, jclass c)
{
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_setTimeOutValue(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jlong ms, jstring cs, jlong flags)
{
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_seltenix_api_filter_Filter_canFilterStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    jint r = can_filter(env, self, b, len);
    free(b);
    return r;
}

JNIEXPORT jint JNICALL Java_com_seltenix_api_filter_Filter_canFilterFile(JNIEnv *env, jobject self,
        jstring file, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    jint r;
    if (b == NULL) return 1;
    r = can_filter(env, self, b, len);
    free(b);
    return r;
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_canDetermineCharSet(JNIEnv *env, jobject self,
        jlong ctx, jstring file, jstring dir, jstring cs, jlong flags)
{
    return ctx != 0 ? JNI_TRUE : JNI_FALSE;
}

/* Archives are recognised by the zip signature. */
JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1isArchiveFile(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    jboolean r = b != NULL && len >= 4 && memcmp(b, "PK\003\004", 4) == 0;
    free(b);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_filter_Filter_filterStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jlong ctx, jobjectArray cfg, jint n, jboolean setup, jstring cs, jlong flags)
{
    jsize len;
    return next_chunk(env, self, si_bytes(env, data, &len), len, setup);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_filter_Filter_filterFileToStream(JNIEnv *env, jobject self,
        jstring file, jstring dir, jlong ctx, jobjectArray cfg, jint n, jboolean setup, jstring cs, jlong flags)
{
    jsize len = 0;
    char *b = setup ? si_read_file(env, file, &len, FILTER_EXC) : NULL;
    return next_chunk(env, self, b, len, setup);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_filterStreamToFile(JNIEnv *env, jobject self,
        jbyteArray data, jstring out, jstring dir, jlong ctx, jobjectArray cfg, jint n, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_write_file(env, out, b ? b : "", len, FILTER_EXC);
    free(b);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_filterFileToFile(JNIEnv *env, jobject self,
        jstring in, jstring out, jstring dir, jlong ctx, jobjectArray cfg, jint n, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, in, &len, FILTER_EXC);
    if (b == NULL) return;
    si_write_file(env, out, b, len, FILTER_EXC);
    free(b);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_getStreamSummaryInfo(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    si_summary_info(env, self, b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_getFileSummaryInfo(JNIEnv *env, jobject self,
        jstring file, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    if (b) si_summary_info(env, self, b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_getStreamDocFormatInfo(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    doc_format_info(env, self, b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_getFileDocFormatInfo(JNIEnv *env, jobject self,
        jstring file, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    if (b) doc_format_info(env, self, b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_closeFilter(JNIEnv *env, jobject self, jlong ctx)
{
}
