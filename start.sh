#!/usr/bin/env bash
# Starts the game under Robolectric (the host), from MDActivity, with the stand-ins of stubs/.
# Taps are read from standard input as lines "x y" in screen pixels (960x540), drags as "x1 y1 x2 y2".
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/start.cp >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/classes:$(cat target/start.cp):target/monitor/classes.jar" host.Start
