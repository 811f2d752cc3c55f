/* Stand-in for the native document filter library (libKeyViewFilter) that
 * com.seltenix.api.filter.Filter loads. It treats its input as plain text: text passes through
 * unchanged, input with NUL bytes cannot be filtered, summary info comes from "Name: value" lines
 * at the top of the input (none when there are none). A ZIP file (its central directory; stored or
 * deflated entries) is the one archive and container format: its entries are the archived files and
 * the container's sub-files (name, size; metadata their name and size), extraction writes an entry's
 * bytes and the container's content is its entries' text. Other input has no archived files or
 * sub-files, and its content is itself. ext* calls see any input as one document with no sub-files
 * (standin.h). The password, source charset and replacement character are kept for the session and
 * change nothing; the target charset is the output charset; PDF order and revision marks succeed. */
#include "standin.h"
#include <sys/stat.h>
#include <zlib.h>

#define FILTER_EXC "com/seltenix/api/filter/FilterException"

/* A filter session (m_filterContext points to it from the first call that needs one until closeFilter):
 * the settings kept for it and the ZIP opened by openArchiveFile. */
typedef struct { char *password, *charset, *zip; jsize zip_len; jchar repl; } session;

static session *get_session(JNIEnv *env, jobject self)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_filterContext", "J");
    session *s = (session *) (intptr_t) (*env)->GetLongField(env, self, f);
    if (s == NULL) {
        s = calloc(1, sizeof *s);
        (*env)->SetLongField(env, self, f, (jlong) (intptr_t) s);
    }
    return s;
}

static jint can_filter(JNIEnv *env, jobject self, const char *b, jsize len)
{
    get_session(env, self);    /* Filter only asks for the char map once a session exists */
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

static char *input(JNIEnv *env, jstring file, jbyteArray data, jsize *len)
{
    return data ? si_bytes(env, data, len) : si_read_file(env, file, len, FILTER_EXC);
}

/* A ZIP entry as its central directory gives it. */
typedef struct { char name[1024]; uint32_t size, csize; jsize local; uint16_t method; } entry;

static uint32_t le(const char *p, int n)
{
    uint32_t v = 0;
    while (n-- > 0) v = v << 8 | (unsigned char) p[n];
    return v;
}

static int is_zip(const char *b, jsize len)
{
    return b != NULL && len >= 4 && memcmp(b, "PK\003\004", 4) == 0;
}

static int is_dir(const char *name)
{
    size_t n = strlen(name);
    return n > 0 && name[n - 1] == '/';
}

/* The entries of the ZIP in b (malloc'd into *e) from its central directory; their count, 0 for
 * other input. */
static int zip_entries(const char *b, jsize len, entry **e)
{
    jsize p = len - 22, at;
    int n, i, nl;
    *e = NULL;
    if (!is_zip(b, len)) return 0;
    while (p >= 0 && memcmp(b + p, "PK\005\006", 4) != 0) p--;
    if (p < 0) return 0;
    n = le(b + p + 10, 2);
    at = le(b + p + 16, 4);
    *e = calloc(n + 1, sizeof **e);
    for (i = 0; i < n && at >= 0 && at <= len - 46 && memcmp(b + at, "PK\001\002", 4) == 0; i++) {
        nl = le(b + at + 28, 2);
        if (nl > len - 46 - at) break;
        snprintf((*e)[i].name, sizeof (*e)[i].name, "%.*s", nl, b + at + 46);
        (*e)[i].method = le(b + at + 10, 2);
        (*e)[i].csize = le(b + at + 20, 4);
        (*e)[i].size = le(b + at + 24, 4);
        (*e)[i].local = le(b + at + 42, 4);
        at += 46 + nl + le(b + at + 30, 2) + le(b + at + 32, 2);
    }
    return i;
}

/* Entry e's bytes (malloc'd, their count in *n), stored or deflated; NULL when they cannot be read. */
static char *zip_data(const char *b, jsize len, const entry *e, jsize *n)
{
    jsize at = e->local;
    char *o;
    int ok = 0;
    z_stream z;
    if (at < 0 || at > len - 30) return NULL;
    at += 30 + le(b + at + 26, 2) + le(b + at + 28, 2);
    if (at > len || e->csize > (uint32_t) (len - at)) return NULL;
    *n = e->size;
    o = malloc(*n + 1);
    if (e->method == 0 && e->csize == e->size) {
        memcpy(o, b + at, *n);
        ok = 1;
    } else if (e->method == 8) {
        memset(&z, 0, sizeof z);
        z.next_in = (Bytef *) b + at;
        z.avail_in = e->csize;
        z.next_out = (Bytef *) o;
        z.avail_out = *n;
        ok = inflateInit2(&z, -MAX_WBITS) == Z_OK && inflate(&z, Z_FINISH) == Z_STREAM_END && z.total_out == e->size;
        inflateEnd(&z);
    }
    if (!ok) { free(o); o = NULL; }
    return o;
}

/* Entry i's bytes (zip_data), its name copied to name when set; throws when i is no readable entry. */
static char *zip_extract(JNIEnv *env, const char *b, jsize len, jint i, jsize *n, char *name)
{
    entry *e;
    int count = zip_entries(b, len, &e);
    char *o = i >= 0 && i < count ? zip_data(b, len, &e[i], n) : NULL, buf[16];
    if (o && name) strcpy(name, e[i].name);
    free(e);
    snprintf(buf, sizeof buf, "%d", i);
    if (o == NULL) si_throw(env, FILTER_EXC, "No readable sub-file", buf);
    return o;
}

/* Sets self's field, an array of cls (ArchivedFileInfo or ContainerSubFileInfo), to the entries of
 * b: name, size and whether it is a directory. */
static void file_infos(JNIEnv *env, jobject self, const char *cls, const char *field, char *b, jsize len)
{
    entry *e;
    int n = zip_entries(b, len, &e), i;
    jclass c = (*env)->FindClass(env, cls);
    jobjectArray a = (*env)->NewObjectArray(env, n, c, NULL);
    char sig[128];
    for (i = 0; i < n; i++) {
        jobject o = (*env)->AllocObject(env, c);
        si_set_string(env, c, o, "m_fileName", e[i].name);
        (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, "m_size", "J"), e[i].size);
        (*env)->SetBooleanField(env, o, (*env)->GetFieldID(env, c, "m_isDir", "Z"), is_dir(e[i].name));
        (*env)->SetObjectArrayElement(env, a, i, o);
    }
    snprintf(sig, sizeof sig, "[L%s;", cls);
    si_set_object(env, self, field, sig, a);
    free(e);
}

static jboolean zip_input(JNIEnv *env, jstring file, jbyteArray data)
{
    jsize len;
    char *b = input(env, file, data, &len);
    jboolean r = is_zip(b, len);
    free(b);
    return r;
}

/* Writes sub-file i into the directory path (a directory entry is made as a directory). */
static void extract_sub(JNIEnv *env, jstring path, jboolean overwrite, jint i, jstring file, jbyteArray data)
{
    jsize len, n;
    char *b = input(env, file, data, &len), *o, *dir, name[1024], out[2048];
    struct stat st;
    if (b == NULL || (o = zip_extract(env, b, len, i, &n, name)) == NULL) { free(b); return; }
    dir = si_utf(env, path, ".");
    snprintf(out, sizeof out, "%s/%s", dir, name);
    if (is_dir(name)) mkdir(out, 0777);
    else if (!overwrite && stat(out, &st) == 0) si_throw(env, FILTER_EXC, "The sub-file exists", out);
    else si_write_file(env, (*env)->NewStringUTF(env, out), o, n, FILTER_EXC);
    free(dir);
    free(o);
    free(b);
}

/* A ZIP's content is its entries' text one after the other (entries with NUL bytes or that cannot
 * be read left out); other input is its own content. One chunk, as next_chunk. */
static jbyteArray content(JNIEnv *env, jobject self, jstring file, jbyteArray data, jboolean setup)
{
    jsize len = 0, n;
    char *b = setup ? input(env, file, data, &len) : NULL, *o, *t;
    size_t m;
    int count, i;
    entry *e;
    FILE *f;
    if (!is_zip(b, len)) return next_chunk(env, self, b, len, setup);
    count = zip_entries(b, len, &e);
    f = open_memstream(&t, &m);
    for (i = 0; i < count; i++) {
        if ((o = zip_data(b, len, &e[i], &n)) && si_is_text(o, n)) fwrite(o, 1, n, f);
        free(o);
    }
    fclose(f);
    free(e);
    free(b);
    return next_chunk(env, self, t, (jsize) m, setup);
}

/* Sub-file i's metadata: its name and size as strings, whatever ids are asked for. */
static jobjectArray metadata(JNIEnv *env, jint i, jstring file, jbyteArray data)
{
    jsize len;
    char *b = input(env, file, data, &len), size[24], buf[16];
    const char *names[2] = { "FileName", "FileSize" }, *vals[2];
    jclass c;
    jobjectArray a = NULL;
    entry *e;
    int count = zip_entries(b, len, &e), k;
    snprintf(buf, sizeof buf, "%d", i);
    if (b == NULL) return NULL;
    if (i < 0 || i >= count) si_throw(env, FILTER_EXC, "No sub-file", buf);
    else {
        c = (*env)->FindClass(env, "com/seltenix/api/filter/MetadataInfo");
        snprintf(size, sizeof size, "%u", e[i].size);
        vals[0] = e[i].name;
        vals[1] = size;
        a = (*env)->NewObjectArray(env, 2, c, NULL);
        for (k = 0; k < 2; k++) {
            jobject o = (*env)->AllocObject(env, c);
            (*env)->SetBooleanField(env, o, (*env)->GetFieldID(env, c, "m_isDataValid", "Z"), JNI_TRUE);
            si_set_string(env, c, o, "m_dataType", "KVMetadata_String");
            si_set_string(env, c, o, "m_dataName", names[k]);
            (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "m_data", "[B"), si_array(env, vals[k], strlen(vals[k])));
            (*env)->SetObjectArrayElement(env, a, k, o);
        }
    }
    free(e);
    free(b);
    return a;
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

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_filter_Filter_filterStreamToStream(JNIEnv *env, jobject self,
        jbyteArray data, jstring dir, jlong ctx, jobjectArray cfg, jint n, jboolean setup, jstring cs, jlong flags)
{
    jsize len;
    char *b = si_bytes(env, data, &len);
    return next_chunk(env, self, b, len, setup);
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
    session *s = (session *) (intptr_t) ctx;
    if (s == NULL) return;
    free(s->password);
    free(s->charset);
    free(s->zip);
    free(s);
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_setReplacementCharacter(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jchar c, jstring cs, jlong flags)
{
    get_session(env, self)->repl = c;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1setSourcePassword(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring password, jstring cs, jlong flags)
{
    session *s = get_session(env, self);
    free(s->password);
    s->password = si_utf(env, password, "");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_setSrcCharSet(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring charset, jstring cs, jlong flags)
{
    session *s = get_session(env, self);
    free(s->charset);
    s->charset = si_utf(env, charset, "");
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_seltenix_api_filter_Filter_getTrgCharSet(JNIEnv *env, jobject self, jlong ctx)
{
    return (jstring) (*env)->GetObjectField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self),
            "m_outputCharSet", "Ljava/lang/String;"));
}

/* Text has no revision marks and no PDF order, so both settings succeed. */
JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1setPDFLogicalOrder(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jint order, jstring cs, jlong flags)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1inclRevisionMark(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring cs, jlong flags, jboolean include)
{
    return JNI_TRUE;
}

/* A ZIP (by its signature) is the archive format, the one supported. */
JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1isArchiveFile(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    return zip_input(env, file, NULL);
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1isArchiveFileSupported(JNIEnv *env,
        jobject self, jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    return zip_input(env, file, NULL);
}

/* The archive's bytes stay with the session for extractArchivedFile. */
JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1openArchiveFile(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    session *s = get_session(env, self);
    jsize len;
    char *b = si_read_file(env, file, &len, FILTER_EXC);
    if (b == NULL) return;
    free(s->zip);
    s->zip = b;
    s->zip_len = len;
    file_infos(env, self, "com/seltenix/api/filter/ArchivedFileInfo", "m_archivedFileInfo", b, len);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1extractArchivedFile(JNIEnv *env, jobject self,
        jlong ctx, jint i, jstring out)
{
    session *s = (session *) (intptr_t) ctx;
    jsize n;
    char *o;
    if (s == NULL || s->zip == NULL) { si_throw(env, FILTER_EXC, "No archive is open", NULL); return; }
    if ((o = zip_extract(env, s->zip, s->zip_len, i, &n, NULL))) si_write_file(env, out, o, n, FILTER_EXC);
    free(o);
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1canFilterFileAsContainer(JNIEnv *env,
        jobject self, jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    return zip_input(env, file, NULL);
}

JNIEXPORT jboolean JNICALL Java_com_seltenix_api_filter_Filter_native_1canFilterStreamAsContainer(JNIEnv *env,
        jobject self, jlong ctx, jstring dir, jbyteArray data, jstring cs, jlong flags)
{
    return zip_input(env, NULL, data);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1openContainerFile(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring file, jstring cs, jlong flags)
{
    jsize len;
    char *b = input(env, file, NULL, &len);
    if (b) file_infos(env, self, "com/seltenix/api/filter/ContainerSubFileInfo", "m_containerSubFileInfo", b, len);
    free(b);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1openContainerStream(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jbyteArray data, jstring cs, jlong flags)
{
    jsize len;
    char *b = input(env, NULL, data, &len);
    file_infos(env, self, "com/seltenix/api/filter/ContainerSubFileInfo", "m_containerSubFileInfo", b, len);
    free(b);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1extractContainerFileSubFile(JNIEnv *env,
        jobject self, jlong ctx, jstring path, jboolean overwrite, jint i, jstring file)
{
    extract_sub(env, path, overwrite, i, file, NULL);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1extractContainerStreamSubFile(JNIEnv *env,
        jobject self, jlong ctx, jstring path, jboolean overwrite, jint i, jbyteArray data)
{
    extract_sub(env, path, overwrite, i, NULL, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_filter_Filter_native_1getContainerFileContent(JNIEnv *env,
        jobject self, jlong ctx, jstring file, jboolean setup)
{
    return content(env, self, file, NULL, setup);
}

JNIEXPORT jbyteArray JNICALL Java_com_seltenix_api_filter_Filter_native_1getContainerStreamContent(JNIEnv *env,
        jobject self, jlong ctx, jbyteArray data, jboolean setup)
{
    return content(env, self, NULL, data, setup);
}

JNIEXPORT jobjectArray JNICALL Java_com_seltenix_api_filter_Filter_native_1getFileSubFileMetadata(JNIEnv *env,
        jobject self, jlong ctx, jint i, jintArray ids, jint n, jstring file, jboolean kv)
{
    return metadata(env, i, file, NULL);
}

JNIEXPORT jobjectArray JNICALL Java_com_seltenix_api_filter_Filter_native_1getStreamSubFileMetadata(JNIEnv *env,
        jobject self, jlong ctx, jint i, jintArray ids, jint n, jbyteArray data, jboolean kv)
{
    return metadata(env, i, NULL, data);
}

JNIEXPORT jlong JNICALL Java_com_seltenix_api_filter_Filter_native_1extOpenDocument(JNIEnv *env, jobject self,
        jlong ctx, jstring dir, jstring cs, jlong flags, jobject cfg, jstring file, jbyteArray data)
{
    return si_ext_open(env, file, data, FILTER_EXC);
}

JNIEXPORT void JNICALL Java_com_seltenix_api_filter_Filter_native_1extCloseDocument(JNIEnv *env, jobject self,
        jlong ctx, jlong h)
{
    si_ext_close(env, h, FILTER_EXC);
}

JNIEXPORT jobject JNICALL Java_com_seltenix_api_filter_Filter_native_1extGetMainFileInfo(JNIEnv *env, jobject self,
        jlong ctx, jlong h)
{
    return si_ext_main_info(env, h, FILTER_EXC);
}

JNIEXPORT jobject JNICALL Java_com_seltenix_api_filter_Filter_native_1extGetSubFileInfo(JNIEnv *env, jobject self,
        jlong ctx, jint i, jlong h)
{
    return si_ext_no_subfile(env, h, i, FILTER_EXC);
}

JNIEXPORT jobject JNICALL Java_com_seltenix_api_filter_Filter_native_1extExtractSubFile(JNIEnv *env, jobject self,
        jlong ctx, jint i, jobject cfg, jlong h)
{
    return si_ext_no_subfile(env, h, i, FILTER_EXC);
}

JNIEXPORT jobject JNICALL Java_com_seltenix_api_filter_Filter_native_1extGetSubFileMetadata(JNIEnv *env,
        jobject self, jlong ctx, jint i, jint n, jobjectArray names, jintArray ids, jobject cfg, jlong h)
{
    return si_ext_no_subfile(env, h, i, FILTER_EXC);
}
