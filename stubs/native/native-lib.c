/*
 * Stand-in for the app's native library libnative-lib.so (loaded by MainActivity).
 * The real one is the device maker's video cutter and GL renderer; this plain stand-in only
 * provides the JNI entry points that com.belroria.ifan.videocutting declares, so the app runs.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_belroria_ifan_videocutting_IFanIncise_SectorInit(JNIEnv *env, jobject self, jint grouping,
        jstring scencepath, jstring soundpath, jstring other) {
    return scencepath != NULL ? JNI_TRUE : JNI_FALSE;
}

/* Reports the run as finished through IFanIncise.SectorProgress. */
JNIEXPORT void JNICALL
Java_com_belroria_ifan_videocutting_IFanIncise_SectorRun(JNIEnv *env, jobject self) {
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
