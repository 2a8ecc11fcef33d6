#!/usr/bin/env bash
# Runs the partner REST server stand-in (stubs/backend) alone: compiles its Java sources against
# Gson and starts backend.Backend on 127.0.0.1. Usage: stubs/backend/run.sh [PORT]
# (default: a free port; the API base URL is printed). When the app's classes are built
# (target/classes, or BUILD_DIR=/path/to/buildDir), they go on the class path too, so requests and
# responses are shaped by the app's own model classes.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
m2="${M2_REPO:-$HOME/.m2/repository}"
gson="$m2/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
out="${TMPDIR:-/tmp}/pc-backend-classes"
rm -rf "$out" && mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" "$here"/src/backend/*.java
cp="$out:$here/data:$gson"
build="${BUILD_DIR:-$here/../../target}"
if [ -d "$build/classes" ]; then
  cp="$cp:$build/classes"
  android="$m2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
  [ -f "$android" ] && cp="$cp:$android"
fi
exec java -cp "$cp" backend.Backend "$@"
