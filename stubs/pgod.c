/*
 * Stand-in for libpgod, the game's native cheat library (the running game itself is not rebuilt).
 * It checks each request against its type, keeps the last request and the state of every switch in
 * memory, and answers 0 when it takes the request, 1 otherwise. Types: 1 adds an item, 15 spawns an
 * NPC (a positive id and count each), 2 to 8 are the submenus' switches (id 0 off, 1 on).
 */
#include <jni.h>

#define TYPE_ADD_ITEM 1
#define TYPE_SPAWN_NPC 15
#define SWITCH_FIRST 2
#define SWITCH_LAST 8

static jint last_request[4];
static jint switches[SWITCH_LAST + 1];

static jint answer(jint function, jint type, jint id, jint count, int taken) {
    last_request[0] = function;
    last_request[1] = type;
    last_request[2] = id;
    last_request[3] = count;
    return taken ? 0 : 1;
}

JNIEXPORT jint JNICALL Java_com_lantevik_plugin_nativeutils_NativeUtils_nativeDoAddItemCheat(
        JNIEnv *env, jclass cls, jint type, jint id, jint count) {
    return answer(1, type, id, count, type == TYPE_ADD_ITEM && id > 0 && count > 0);
}

JNIEXPORT jint JNICALL Java_com_lantevik_plugin_nativeutils_NativeUtils_nativeDoRoleCheat(
        JNIEnv *env, jclass cls, jint type, jint id, jint count) {
    if (type == TYPE_SPAWN_NPC) {
        return answer(2, type, id, count, id > 0 && count > 0);
    }
    if (type >= SWITCH_FIRST && type <= SWITCH_LAST && (id == 0 || id == 1)) {
        switches[type] = id;
        return answer(2, type, id, count, 1);
    }
    return answer(2, type, id, count, 0);
}

/* What the game was last asked: {function (1 item, 2 role), type, id, count}. */
JNIEXPORT jintArray JNICALL Java_com_lantevik_plugin_stubs_GameCheats_lastRequest(JNIEnv *env, jclass cls) {
    jintArray result = (*env)->NewIntArray(env, 4);
    (*env)->SetIntArrayRegion(env, result, 0, 4, last_request);
    return result;
}

/* 1 while the switch of that type is on. */
JNIEXPORT jint JNICALL Java_com_lantevik_plugin_stubs_GameCheats_switchState(JNIEnv *env, jclass cls, jint type) {
    return type >= SWITCH_FIRST && type <= SWITCH_LAST ? switches[type] : 0;
}
