#!/usr/bin/env bash
# Starts the IC server stand-in (port 8080) and the datacenter stand-in (port 5000) in the
# background, then the applet in the page stand-in, which takes the page's calls from standard
# input. The stand-ins' output goes to target/icserver.log and target/datacenter.log.
#   bash stubs/start.sh [parameter file]        (default: stubs/page.properties)
set -eu
cd "$(dirname "$0")/.."
mvn -B -q package -DskipTests
java="java --limit-modules java.se,jdk.httpserver -cp target/classes:target/lib/*"
$java icserver.ICServer 8080 > target/icserver.log 2>&1 &
ic=$!
$java datacenter.DatacenterServer 5000 '#END#' > target/datacenter.log 2>&1 &
dc=$!
trap 'kill $ic $dc 2>/dev/null' EXIT
sleep 1
# the applet needs a display: without one, Xvfb gives it one
if [ -n "${DISPLAY:-}" ]; then
  $java page.Page "${1:-stubs/page.properties}"
else
  xvfb-run -a $java page.Page "${1:-stubs/page.properties}"
fi
