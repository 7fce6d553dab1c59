#!/usr/bin/env bash
# Kotlin part of the Maven build (compile phase, before javac): runs the Kotlin compiler over
# target/src-view, stubs/ and the generated R classes (Java sources are read for resolution only),
# on the compile class path that maven-dependency-plugin wrote, plus target/classes (the AARs' classes).
# kotlinc leaves its destination out of the class path, so it writes to target/kotlin-classes, which is
# then copied into target/classes for javac and the tests.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
classpath=$target/classes:$(cat "$target/compile-classpath.txt")
rm -rf "$target/kotlin-classes"
java -Xmx3g -cp "$target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d "$target/kotlin-classes" -jvm-target 17 -no-stdlib -no-reflect -nowarn -module-name trafficfengye \
  -cp "$classpath" "$target/src-view" "$base/stubs" "$target/generated-sources/r"
cp -r "$target/kotlin-classes/." "$target/classes/"
