#include <pwd.h>
#include <unistd.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include "jstr.h"

#define F(t, n, ...) JNIEXPORT t JNICALL Java_com_elrador_os_UnixAPI_##n(JNIEnv *env, jclass c, ##__VA_ARGS__)

F(jint, getProcessID) { return getpid(); }

F(jint, getUID) { return getuid(); }

F(jstring, getUserName)
{
  struct passwd *pw = getpwuid(getuid());
  return pw ? (*env)->NewStringUTF(env, pw->pw_name) : NULL;
}

static jlong space(JNIEnv *env, jstring path, int total)
{
  struct statvfs s;
  char *p = str(env, path);
  int r = statvfs(p, &s);
  free(p);
  return r ? -1 : (jlong)(total ? s.f_blocks : s.f_bavail) * s.f_frsize;
}

F(jlong, getFreeDiskSpace, jstring path) { return space(env, path, 0); }

F(jlong, getTotalDiskSpace, jstring path) { return space(env, path, 1); }

F(jboolean, createSymlink, jstring target, jstring link_, jboolean hard)
{
  char *t = str(env, target), *s = str(env, link_);
  int r = hard ? link(t, s) : symlink(t, s);
  free(t);
  free(s);
  return r == 0;
}

F(jboolean, deleteSymlink, jstring path)
{
  char *p = str(env, path);
  int r = unlink(p);
  free(p);
  return r == 0;
}

F(jboolean, isSymlink, jstring path)
{
  struct stat s;
  char *p = str(env, path);
  int r = lstat(p, &s);
  free(p);
  return r == 0 && S_ISLNK(s.st_mode);
}

F(jstring, resolveSymlink, jstring path)
{
  char buf[4096], *p = str(env, path);
  ssize_t n = readlink(p, buf, sizeof buf - 1);
  free(p);
  if (n < 0) return NULL;
  buf[n] = 0;
  return (*env)->NewStringUTF(env, buf);
}
