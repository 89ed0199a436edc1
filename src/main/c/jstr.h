#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *str(JNIEnv *env, jstring s)
{
  if (!s) return NULL;
  const char *c = (*env)->GetStringUTFChars(env, s, NULL);
  char *r = strdup(c);
  (*env)->ReleaseStringUTFChars(env, s, c);
  return r;
}
