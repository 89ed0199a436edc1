C = gcc -shared -fPIC -I$(JAVA_HOME)/include -I$(JAVA_HOME)/include/linux -o $@ $<

all: target/classes/libUnixAPI.so

target/classes/libUnixAPI.so: src/main/c/UnixAPI.c
	$(C)
