#!/usr/bin/env bash
# Starts the meter stand-in (the energy meter is a device that is not rebuilt):
# socat makes a pseudo-terminal pair, the program opens APP_PORT, and
# MeterStandIn.java answers Modbus RTU on the other end (APP_PORT.meter).
# Usage: stubs/meter.sh [APP_PORT] [REGISTERS]
#   APP_PORT   defaults to /tmp/ttyFACILE
#   REGISTERS  defaults to meter-registers.txt beside this script
#   SOCAT_OPTS extra socat options, e.g. SOCAT_OPTS=-x logs the traffic in hex to stderr
# Writes taken by the meter go to stdout as "write REG VALUE"; stops socat when the stand-in ends.
set -u
dir=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
app_port=${1:-/tmp/ttyFACILE}
registers=${2:-$dir/meter-registers.txt}
meter_port=$app_port.meter
command -v socat >/dev/null || { echo "meter.sh: socat is not installed" >&2; exit 1; }

socat_pid= java_pid=
stop() {
	trap - EXIT INT TERM
	[ -n "$java_pid" ] && kill "$java_pid" 2>/dev/null
	[ -n "$socat_pid" ] && kill "$socat_pid" 2>/dev/null
	wait 2>/dev/null
}
trap stop EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

# shellcheck disable=SC2086  # SOCAT_OPTS may hold several options
socat ${SOCAT_OPTS:-} "pty,raw,echo=0,link=$app_port" "pty,raw,echo=0,link=$meter_port" &
socat_pid=$!
for _ in $(seq 50); do
	[ -e "$app_port" ] && [ -e "$meter_port" ] && break
	kill -0 "$socat_pid" 2>/dev/null || break
	sleep 0.1
done
if ! [ -e "$app_port" ] || ! [ -e "$meter_port" ]; then
	echo "meter.sh: socat did not make $app_port and $meter_port" >&2
	exit 1
fi

# The stand-in runs in the background and the script waits for it, so INT/TERM act at once.
java "$dir/MeterStandIn.java" "$meter_port" "$registers" &
java_pid=$!
wait "$java_pid"
rc=$?
java_pid=
exit "$rc"
