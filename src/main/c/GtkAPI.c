#include <gtk/gtk.h>
#include <libnotify/notify.h>
#include "jstr.h"

#define F(t, n, ...) JNIEXPORT t JNICALL Java_com_elrador_os_GtkAPI_##n(JNIEnv *env, jclass c, ##__VA_ARGS__)
#define LOCKED(...) { gdk_threads_enter(); __VA_ARGS__; gdk_threads_leave(); }

F(void, registerWithNotification) { notify_init(g_get_prgname() ?: "java"); }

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

static GtkStatusIcon *icon;
static GtkWidget *root, *menu;
static GHashTable *items;

static GtkWidget *item(int id) { return g_hash_table_lookup(items, GINT_TO_POINTER(id)); }

static void forget(GtkWidget *w, gpointer id) { g_hash_table_remove(items, id); }

static void pop(void) { gtk_menu_popup_at_pointer(GTK_MENU(root), NULL); }

static void clear(GtkWidget *m) { gtk_container_foreach(GTK_CONTAINER(m), (GtkCallback)gtk_widget_destroy, NULL); }

static void add(GtkWidget *w, int position) { gtk_widget_show(w); gtk_menu_shell_insert(GTK_MENU_SHELL(menu), w, position); }

static gpointer loop(gpointer d) { gdk_threads_enter(); gtk_main(); return NULL; }

F(void, trayCreate)
{
  if (!items) {
    gdk_threads_init();
    gtk_init(NULL, NULL);
    items = g_hash_table_new(NULL, NULL);
    g_thread_new(NULL, loop, NULL);
  }
  gdk_threads_enter();
  icon = gtk_status_icon_new();
  menu = root = gtk_menu_new();
  g_signal_connect(icon, "activate", G_CALLBACK(pop), NULL);
  g_signal_connect(icon, "popup-menu", G_CALLBACK(pop), NULL);
  gdk_threads_leave();
}

F(void, trayAddMenuItem, jint position, jint id, jstring title, jstring iconPath, jint flags)
{
  g_autofree char *t = str(env, title), *i = str(env, iconPath);
  gdk_threads_enter();
  GtkWidget *w = gtk_image_menu_item_new_with_label(t);
  if (i) {
    gtk_image_menu_item_set_image(GTK_IMAGE_MENU_ITEM(w), gtk_image_new_from_file(i));
    gtk_image_menu_item_set_always_show_image(GTK_IMAGE_MENU_ITEM(w), TRUE);
  }
  gtk_widget_set_sensitive(w, !(flags & 1));
  g_hash_table_insert(items, GINT_TO_POINTER(id), w);
  g_signal_connect(w, "destroy", G_CALLBACK(forget), GINT_TO_POINTER(id));
  add(w, position);
  gdk_threads_leave();
}

F(void, trayAddSeparator, jint position) LOCKED(add(gtk_separator_menu_item_new(), position))

F(void, trayCreateSubMenu, jint id) LOCKED(gtk_menu_item_set_submenu(GTK_MENU_ITEM(item(id)), menu = gtk_menu_new()))

F(void, trayClearSubMenu, jint id) LOCKED(clear(menu = gtk_menu_item_get_submenu(GTK_MENU_ITEM(item(id)))))

F(void, trayRemoveAllItems) LOCKED(clear(menu = root))

F(void, traySetEnabled, jint id, jboolean enabled) LOCKED(gtk_widget_set_sensitive(item(id), enabled))

F(void, traySetImage, jstring iconPath) { g_autofree char *i = str(env, iconPath); LOCKED(gtk_status_icon_set_from_file(icon, i)) }

F(void, traySetToolTipText, jstring toolTipText) { g_autofree char *t = str(env, toolTipText); LOCKED(gtk_status_icon_set_tooltip_text(icon, t)) }

F(void, traySetMenuItemTitle, jint id, jstring title) { g_autofree char *t = str(env, title); LOCKED(gtk_menu_item_set_label(GTK_MENU_ITEM(item(id)), t)) }

F(void, trayDispose) LOCKED(g_object_unref(icon); gtk_widget_destroy(root))
