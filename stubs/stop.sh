#!/usr/bin/env bash
# Stops the stand-ins that stubs/start.sh started, by the process ids it recorded.
cd "$(dirname "$0")"
[ -f run/pids ] || exit 0
while read -r pid name; do
    kill "$pid" 2>/dev/null && echo "stopped $name"
done < run/pids
for _ in $(seq 30); do
    alive=0
    while read -r pid name; do kill -0 "$pid" 2>/dev/null && alive=1; done < run/pids
    [ $alive = 0 ] && break
    sleep 1
done
rm -f run/pids
