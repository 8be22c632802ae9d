#!/bin/bash
# Compiles the Kotlin sources named in tools/kotlin-sources.txt (those that compile; the rest stay out, as the
# Java out block does) into target/classes before javac, resolving Java classes from the Java sources.
# Arguments: the compiler's class path, the compile class path.
set -e
mapfile -t files < <(grep -v '^#' tools/kotlin-sources.txt 2>/dev/null | grep .)
[ ${#files[@]} = 0 ] && exit 0
java -Xmx3g -cp "$1" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -cp "$2" \
  -Xjava-source-roots=src/main/java,stubs,target/generated-sources/r -jvm-target 17 -d target/classes "${files[@]}"
