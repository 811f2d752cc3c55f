#!/bin/sh
# Builds the JNI stand-ins (libKeyViewFilter.so, linked with zlib, libhtmlexport.so, libxmlexport.so) into $1.
# $2 is a JDK home; when it has no include/jni.h, the JDK of the javac on PATH is used.
set -e
out=$1
jdk=$2
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
src=$(dirname "$0")
mkdir -p "$out"
for lib in KeyViewFilter htmlexport xmlexport; do
  libs=
  [ $lib = KeyViewFilter ] && libs=-lz
  gcc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$src/$lib.c" $libs
done
