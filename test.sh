#!/usr/bin/env bash
# Builds everything and runs all tests, with the stand-ins that the program's tests use
# (stubs/start.sh), which it stops again at the end.
set -u
cd "$(dirname "$0")"
if ! stubs/start.sh; then
    stubs/stop.sh
    exit 1
fi
mvn -B install
status=$?
stubs/stop.sh
exit $status
