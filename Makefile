C = gcc -shared -fPIC -I$(JAVA_HOME)/include -I$(JAVA_HOME)/include/linux -o $@ $<

all: target/classes/libUnixAPI.so target/classes/libGtkAPI.so

target/classes/libUnixAPI.so: src/main/c/UnixAPI.c
	$(C)

target/classes/libGtkAPI.so: src/main/c/GtkAPI.c
	$(C) -Wno-deprecated-declarations `pkg-config --cflags --libs gtk+-3.0 libnotify`
