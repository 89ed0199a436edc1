#include <gtk/gtk.h>
#include <libnotify/notify.h>
#include "jstr.h"

#define F(t, n, ...) JNIEXPORT t JNICALL Java_com_elrador_os_GtkAPI_##n(JNIEnv *env, jclass c, ##__VA_ARGS__)

F(void, registerWithNotification)
{
  const char *n = g_get_prgname();
  notify_init(n ? n : "java");
}

F(void, notifyUser, jstring title, jstring message, jstring iconPath)
{
  g_autofree char *t = str(env, title), *m = str(env, message), *i = str(env, iconPath);
  NotifyNotification *n = notify_notification_new(t, m, i);
  notify_notification_show(n, NULL);
  g_object_unref(n);
}

F(jboolean, recycle, jstring filePath, jstring errorMessage)
{
  g_autofree char *p = str(env, filePath), *m = str(env, errorMessage);
  g_autoptr(GFile) f = g_file_new_for_path(p);
  g_autoptr(GError) e = NULL;
  if (!g_file_trash(f, NULL, &e)) fprintf(stderr, "%s: %s\n", m, e->message);
  return !e;
}
