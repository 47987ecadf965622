/*
 * Replaces the native library "ApkPatchLibrary" (not in the code) that the patch update loads with
 * System.loadLibrary: patch(oldPath, newPath, patchPath) writes the new file from the old file and
 * the patch, and returns 0, or a non-zero code on any fault (the new file is then removed).
 *
 * Patch format (all numbers unsigned 32-bit big-endian):
 *   "APKP"                      magic
 *   then ops up to the end of the file:
 *   'C' offset length           copy length bytes of the old file from offset
 *   'I' length bytes...         insert the length bytes that follow
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

enum { OK = 0, E_OLD = 1, E_PATCH = 2, E_MAGIC = 3, E_RANGE = 4, E_SHORT = 5, E_WRITE = 6, E_OP = 7 };

static int read_u32(FILE *f, unsigned long *v) {
    unsigned char b[4];
    if (fread(b, 1, 4, f) != 4) {
        return 0;
    }
    *v = ((unsigned long) b[0] << 24) | ((unsigned long) b[1] << 16) | ((unsigned long) b[2] << 8) | b[3];
    return 1;
}

static int copy_bytes(FILE *in, FILE *out, unsigned long length, int short_code) {
    char buf[8192];
    while (length > 0) {
        size_t n = length < sizeof buf ? length : sizeof buf;
        if (fread(buf, 1, n, in) != n) {
            return short_code;
        }
        if (fwrite(buf, 1, n, out) != n) {
            return E_WRITE;
        }
        length -= n;
    }
    return OK;
}

static int apply(FILE *old, FILE *patch, FILE *out) {
    char magic[4];
    long old_size;
    int op;
    if (fread(magic, 1, 4, patch) != 4 || memcmp(magic, "APKP", 4) != 0) {
        return E_MAGIC;
    }
    fseek(old, 0, SEEK_END);
    old_size = ftell(old);
    while ((op = fgetc(patch)) != EOF) {
        unsigned long offset, length;
        int rc;
        if (op == 'C') {
            if (!read_u32(patch, &offset) || !read_u32(patch, &length)) {
                return E_SHORT;
            }
            if (offset > (unsigned long) old_size || length > (unsigned long) old_size - offset) {
                return E_RANGE;
            }
            fseek(old, (long) offset, SEEK_SET);
            rc = copy_bytes(old, out, length, E_RANGE);
        } else if (op == 'I') {
            if (!read_u32(patch, &length)) {
                return E_SHORT;
            }
            rc = copy_bytes(patch, out, length, E_SHORT);
        } else {
            return E_OP;
        }
        if (rc != OK) {
            return rc;
        }
    }
    return OK;
}

static jint do_patch(JNIEnv *env, jstring oldPath, jstring newPath, jstring patchPath) {
    if (oldPath == NULL || newPath == NULL || patchPath == NULL) {
        return E_OLD;
    }
    const char *oldName = (*env)->GetStringUTFChars(env, oldPath, NULL);
    const char *newName = (*env)->GetStringUTFChars(env, newPath, NULL);
    const char *patchName = (*env)->GetStringUTFChars(env, patchPath, NULL);
    int rc;
    FILE *old = fopen(oldName, "rb");
    FILE *patch = old ? fopen(patchName, "rb") : NULL;
    FILE *out = NULL;
    if (old == NULL) {
        rc = E_OLD;
    } else if (patch == NULL) {
        rc = E_PATCH;
    } else if ((out = fopen(newName, "wb")) == NULL) {
        rc = E_WRITE;
    } else {
        rc = apply(old, patch, out);
        if (fclose(out) != 0 && rc == OK) {
            rc = E_WRITE;
        }
        if (rc != OK) {
            remove(newName);
        }
    }
    if (patch) {
        fclose(patch);
    }
    if (old) {
        fclose(old);
    }
    (*env)->ReleaseStringUTFChars(env, oldPath, oldName);
    (*env)->ReleaseStringUTFChars(env, newPath, newName);
    (*env)->ReleaseStringUTFChars(env, patchPath, patchName);
    return rc;
}

JNIEXPORT jint JNICALL Java_cn_com_evtevia_icharge_service_AppPatchUpdataAsyncTask_patch(
        JNIEnv *env, jclass cls, jstring oldPath, jstring newPath, jstring patchPath) {
    return do_patch(env, oldPath, newPath, patchPath);
}

JNIEXPORT jint JNICALL Java_cn_com_evtevia_icharge_service_AppPatchUpdataService_patch(
        JNIEnv *env, jclass cls, jstring oldPath, jstring newPath, jstring patchPath) {
    return do_patch(env, oldPath, newPath, patchPath);
}
