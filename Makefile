all: target/classes/libUnixAPI.so target/classes/libGtkAPI.so

target/classes/libGtkAPI.so: LIBS = -Wno-deprecated-declarations `pkg-config --cflags --libs gtk+-3.0 libnotify`

target/classes/lib%.so: src/main/c/%.c
	gcc -shared -fPIC -I$(JAVA_HOME)/include -I$(JAVA_HOME)/include/linux -o $@ $< $(LIBS)
