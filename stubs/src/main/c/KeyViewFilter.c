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

static void set_field(JNIEnv *env, jclass c, jobject o, const char *name, const char *value)
{
    jstring s = (*env)->NewStringUTF(env, value);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, name, "Ljava/lang/String;"), s);
}

/* A leading line "Name: value" (Name made of letters) gives one summary element. */
static int header_line(const char *b, jsize len, jsize at, jsize *name_end, jsize *val, jsize *eol)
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

static void summary_info(JNIEnv *env, jobject self, char *b, jsize len)
{
    jsize at = 0, ne, v, eol;
    int n = 0, k = 0;
    jclass sc;
    jobjectArray arr;
    while (b && at < len && header_line(b, len, at, &ne, &v, &eol)) {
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
        header_line(b, len, at, &ne, &v, &eol);
        snprintf(name, sizeof name, "%.*s", (int) (ne - at), b + at);
        (*env)->SetBooleanField(env, si, (*env)->GetFieldID(env, sc, "m_isValid", "Z"), JNI_TRUE);
        set_field(env, sc, si, "m_sumInfoType", "KV_String");
        set_field(env, sc, si, "m_elementName", name);
        (*env)->SetObjectField(env, si, (*env)->GetFieldID(env, sc, "m_data", "[B"), si_array(env, b + v, eol - v));
        (*env)->SetObjectArrayElement(env, arr, k, si);
        at = eol;
        while (at < len && (b[at] == '\r' || b[at] == '\n') && at <= eol + 1) at++;
    }
    (*env)->SetObjectField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_summaryInfo",
            "[Lcom/seltenix/api/filter/SummaryInfo;"), arr);
    free(b);
}

/* Format from the bytes: XML declaration, an <html tag, other text, or unknown. */
static void doc_format_info(JNIEnv *env, jobject self, char *b, jsize len)
{
    jclass dc = (*env)->FindClass(env, "com/seltenix/api/filter/DocFormatInfo");
    jobject di = (*env)->AllocObject(env, dc);
    const char *cls = "Unknown", *fmt = "Unknown";
    if (si_is_text(b, len)) {
        jsize i = 0, j;
        cls = "Text";
        fmt = "Text";
        while (i < len && (b[i] == ' ' || b[i] == '\t' || b[i] == '\r' || b[i] == '\n')) i++;
        if (len - i >= 5 && memcmp(b + i, "<?xml", 5) == 0) fmt = "XML";
        for (j = 0; j + 5 <= len && fmt[0] == 'T'; j++)
            if (b[j] == '<' && strncasecmp(b + j + 1, "html", 4) == 0) fmt = "HTML";
    }
    set_field(env, dc, di, "m_documentClass", cls);
    set_field(env, dc, di, "m_documentFormat", fmt);
    (*env)->SetObjectField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_docFormatInfo",
            "Lcom/seltenix/api/filter/DocFormatInfo;"), di);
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
    summary_info(env, self, b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_getFileSummaryInfo(JNIEnv *env, jobject self,
        jstring file, jstring dir, jlong ctx, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    if (b) summary_info(env, self, b, len);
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
