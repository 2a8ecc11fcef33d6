#!/usr/bin/env bash
# Starts the app under Robolectric against the replacement backend (see README).
# Usage: build/start.sh ['step;step;...']   (PC_SCREENSHOTS=1: also save PNGs, native graphics)
cd "$(dirname "$0")/.."
graphics=()
[ "${PC_SCREENSHOTS:-0}" = 1 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec mvn -B -q -Dkotlin.compiler.daemon=false test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DredirectTestOutput=false -Dsteps="${1:-}" "${graphics[@]}"
