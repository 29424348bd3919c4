#!/usr/bin/env bash
# Installs what the build needs on a fresh machine, then builds the app and runs its tests.
set -euo pipefail
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive

# Debian's aapt packages the resources against the framework's own resources
if ! dpkg -s aapt android-framework-res >/dev/null 2>&1; then
	apt-get update
	apt-get install -y aapt android-framework-res
fi

mvn -B test
