#!/usr/bin/env bash
# Builds and runs the tests: installs and starts what they need (scripts/setup.sh) with fresh
# databases in the working directory testrun/, then runs Maven's tests there under Xvfb.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
APP_BD=etiquetas_teste bash "$ROOT/scripts/setup.sh" testrun --fresh
cd "$ROOT"
export DISPLAY=:99
mvn -B test
