#!/usr/bin/env bash
# Starts the app under Robolectric against the replacement backend (see README).
# Usage: [PC_LAUNCH='key=value,...' | PC_LAUNCH=URI] build/start.sh ['step;step;...']
#   PC_SCREENSHOTS=1: also save PNGs (native graphics);  PC_LAUNCH: extras or a data URI on the launch intent
cd "$(dirname "$0")/.."
graphics=()
[ "${PC_SCREENSHOTS:-0}" = 1 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec mvn -B -q -Dkotlin.compiler.daemon=false test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DredirectTestOutput=false -Dsteps="${1:-}" -Dlaunch="${PC_LAUNCH:-}" "${graphics[@]}"
