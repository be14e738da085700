#!/usr/bin/env bash
# The app's start (README): the stub API server, when the API URL points at this machine and
# nothing listens there yet, then the app under Robolectric.
# Arguments: test class path, API URL, uuid, api token, ids to click (comma-separated), a new push token.
set -u
cp=$1 url=${2:-http://127.0.0.1:8080/} uuid=${3:-} token=${4:-} click=${5:-} push_token=${6:-}
server=
if [[ $url =~ ^http://127\.0\.0\.1:([0-9]+)/ ]] && ! (exec 3<>/dev/tcp/127.0.0.1/"${BASH_REMATCH[1]}") 2>/dev/null; then
    node stubs/api-server/server.js "${BASH_REMATCH[1]}" &
    server=$!
    sleep 1
fi
java -Drobolectric.usePreinstrumentedJars=false -Dapp.api.url="$url" -Dapp.uuid="$uuid" -Dapp.token="$token" -Dapp.click="$click" -Dapp.push.token="$push_token" \
    -cp "$cp" garvidor.companyapp.training.launcher.AppRunner 2>&1 | grep -v -E '^(WARNING|\[Robolectric\])'
rc=${PIPESTATUS[0]}
[ -n "$server" ] && kill "$server"
exit "$rc"
