#!/usr/bin/env bash
# Starts the stand-ins for the program's hosts in the background, on 127.0.0.1 only, and waits
# until each answers. Their process ids go to stubs/run/pids, which stubs/stop.sh reads.
#   Kafka broker    127.0.0.1:9092 (controller 9093)  stubs/kafka: the real broker from Maven Central
#   Redis           127.0.0.1:6379, password f3redis  Debian's redis-server
#   Redis sentinel  127.0.0.1:26379, master mymaster  Debian's redis-server --sentinel
#   Eureka server   127.0.0.1:8761                    stubs/eureka: the real server from Maven Central
#   808 platform    127.0.0.1:7808                    stubs/platform: a plain stand-in
set -euo pipefail
cd "$(dirname "$0")"
run=$(pwd)/run
mkdir -p "$run"
: >> "$run/pids"
# Spring 4.3's CGLIB, and Eureka's Jersey and XStream, on JDK 17
opens="--add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang.reflect=ALL-UNNAMED"
opens="$opens --add-opens java.base/java.text=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.desktop/java.awt.font=ALL-UNNAMED"

if ! command -v redis-server >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq redis-server >/dev/null
fi
if [ ! -f eureka/target/stub-eureka-1.0.0.jar ] || [ ! -f platform/target/stub-platform-1.0.0.jar ]; then
    (cd .. && mvn -q -B install -DskipTests -pl stubs/eureka,stubs/platform -am)
fi
# run copies, so that a build while they run does not replace their jars
cp eureka/target/stub-eureka-1.0.0.jar platform/target/stub-platform-1.0.0.jar "$run/"
if [ ! -s "$run/kafka.cp" ]; then
    mvn -q -B -f kafka/pom.xml dependency:build-classpath -Dmdep.outputFile="$run/kafka.cp"
fi

background() { # name, command...
    local name=$1; shift
    nohup "$@" > "$run/$name.log" 2>&1 &
    echo "$! $name" >> "$run/pids"
}

wait_for() { # name, seconds, check command...
    local name=$1 seconds=$2; shift 2
    for _ in $(seq "$seconds"); do
        if "$@" >/dev/null 2>&1; then echo "$name is up"; return 0; fi
        sleep 1
    done
    echo "$name did not answer; see stubs/run/$name.log" >&2
    return 1
}

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# Redis master, then a sentinel that monitors it as mymaster
background redis redis-server --bind 127.0.0.1 --port 6379 --requirepass f3redis --save "" --appendonly no --dir "$run"
cat > "$run/sentinel.conf" <<CONF
bind 127.0.0.1
port 26379
dir $run
sentinel monitor mymaster 127.0.0.1 6379 1
sentinel auth-pass mymaster f3redis
CONF
background sentinel redis-server "$run/sentinel.conf" --sentinel

# Kafka, formatted once as a single KRaft node
kcp=$(cat "$run/kafka.cp")
if [ ! -f "$run/kafka-logs/meta.properties" ]; then
    java -cp "$kcp" kafka.tools.StorageTool format -t "$(java -cp "$kcp" kafka.tools.StorageTool random-uuid 2>/dev/null)" \
        -c kafka/server.properties > "$run/kafka-format.log" 2>&1
fi
background kafka java -Xmx512m -Dlog4j.configuration="file:kafka/log4j.properties" -cp "$kcp" kafka.Kafka kafka/server.properties

background eureka java $opens -Xmx256m -jar "$run/stub-eureka-1.0.0.jar"
background platform java -Xmx128m -Dplatform.port=7808 -jar "$run/stub-platform-1.0.0.jar"

wait_for redis 30 redis-cli -p 6379 -a f3redis --no-auth-warning ping
wait_for sentinel 30 sh -c 'redis-cli -p 26379 sentinel get-master-addr-by-name mymaster | grep -q 6379'
wait_for kafka 90 port_open 9092
wait_for platform 60 port_open 7808
wait_for eureka 180 curl -sf http://127.0.0.1:8761/eureka/apps
