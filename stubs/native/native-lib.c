/*
 * Stand-in for the app's native library libnative-lib.so (loaded by MainActivity).
 * The real one is the device maker's video cutter and GL renderer. This plain stand-in gives the JNI
 * entry points that com.belroria.ifan.videocutting declares. The cutter does not re-encode: for each
 * enabled cell of each wall matrix it writes the tile file the upload screen then sends, as a copy of
 * the source video, named <output dir><base><N>x<M>_<row>_<col>.mp4 (row and col 1-based, base = the
 * source file name without extension, spaces as dashes), and reports 100 % when done.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *source_path;   /* the video to cut */
static char *matrix_json;   /* {"matrix":[{"N":rows,"M":cols,...,"enable":[[1,1],...]}]} */
static char *output_dir;    /* where the tiles go, ends with '/' */

static char *copy_string(JNIEnv *env, jstring value) {
    if (value == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

JNIEXPORT jboolean JNICALL
Java_com_belroria_ifan_videocutting_IFanIncise_SectorInit(JNIEnv *env, jobject self, jint grouping,
        jstring scencepath, jstring soundpath, jstring other) {
    free(source_path);
    free(matrix_json);
    free(output_dir);
    source_path = copy_string(env, scencepath);
    matrix_json = copy_string(env, soundpath);
    output_dir = copy_string(env, other);
    if (source_path == NULL || matrix_json == NULL || output_dir == NULL) {
        return JNI_FALSE;
    }
    FILE *in = fopen(source_path, "rb");
    if (in == NULL) {
        return JNI_FALSE;
    }
    fclose(in);
    return JNI_TRUE;
}

static int copy_file(const char *from, const char *to) {
    FILE *in = fopen(from, "rb");
    if (in == NULL) {
        return -1;
    }
    FILE *out = fopen(to, "wb");
    if (out == NULL) {
        fclose(in);
        return -1;
    }
    char buffer[65536];
    size_t n;
    while ((n = fread(buffer, 1, sizeof buffer, in)) > 0) {
        fwrite(buffer, 1, n, out);
    }
    fclose(in);
    return fclose(out);
}

/* The number after "key": at or after p, or -1. */
static int read_int(const char *p, const char *key, const char **end) {
    const char *at = strstr(p, key);
    if (at == NULL) {
        return -1;
    }
    at += strlen(key);
    *end = at;
    return atoi(at);
}

/* Writes the tiles of one matrix object starting at p; returns where the object's enable list ends. */
static const char *cut_matrix(const char *p, const char *base) {
    const char *end;
    int rows = read_int(p, "\"N\":", &end);
    if (rows <= 0) {
        return NULL;
    }
    int cols = read_int(p, "\"M\":", &end);
    if (cols <= 0) {
        return NULL;
    }
    const char *cells = strstr(p, "\"enable\":");
    if (cells != NULL) {
        cells += strlen("\"enable\":");
    }
    for (int row = 1; row <= rows; row++) {
        for (int col = 1; col <= cols; col++) {
            int enabled = 1;
            if (cells != NULL) {
                while (*cells && (*cells < '0' || *cells > '9')) {
                    cells++;
                }
                enabled = atoi(cells);
                while (*cells >= '0' && *cells <= '9') {
                    cells++;
                }
            }
            if (!enabled) {
                continue;
            }
            size_t length = strlen(output_dir) + strlen(base) + 64;
            char *tile = malloc(length);
            snprintf(tile, length, "%s%s%dx%d_%d_%d.mp4", output_dir, base, rows, cols, row, col);
            copy_file(source_path, tile);
            free(tile);
        }
    }
    return cells != NULL ? cells : end;
}

/* Cuts the video set up by SectorInit, then reports 100 % through IFanIncise.SectorProgress. */
JNIEXPORT void JNICALL
Java_com_belroria_ifan_videocutting_IFanIncise_SectorRun(JNIEnv *env, jobject self) {
    if (source_path != NULL && matrix_json != NULL && output_dir != NULL) {
        const char *name = strrchr(source_path, '/');
        char *base = strdup(name != NULL ? name + 1 : source_path);
        char *dot = strrchr(base, '.');
        if (dot != NULL) {
            *dot = '\0';
        }
        for (char *c = base; *c; c++) {
            if (*c == ' ') {
                *c = '-';
            }
        }
        const char *p = matrix_json;
        while (p != NULL && strstr(p, "\"N\":") != NULL) {
            p = cut_matrix(strstr(p, "\"N\":"), base);
        }
        free(base);
    }
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID progress = (*env)->GetStaticMethodID(env, cls, "SectorProgress", "(F)I");
    if (progress != NULL) {
        (*env)->CallStaticIntMethod(env, cls, progress, (jfloat) 100);
    }
}

JNIEXPORT void JNICALL
Java_com_belroria_ifan_videocutting_IFanGLRender_DrawFrameNative(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL
Java_com_belroria_ifan_videocutting_IFanGLRender_SurfaceChangedNative(JNIEnv *env, jobject self,
        jint width, jint height) {
}

JNIEXPORT void JNICALL
Java_com_belroria_ifan_videocutting_IFanGLRender_SurfaceCreatedNative(JNIEnv *env, jobject self, jint param) {
}
