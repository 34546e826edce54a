#!/usr/bin/env bash
# Starts the stand-in game with the mod: ./start.sh [worldDir]; host actions are read from standard input.
set -e
cd "$(dirname "$0")"
if [ ! -f target/built ] || [ -n "$(find src stubs pom.xml -newer target/built -print -quit)" ]; then
  mvn -q -o -DskipTests package >/dev/null 2>&1 || mvn -q -DskipTests package >&2
  touch target/built
fi
cp="mvn -q dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/cp.txt"
[ -f target/cp.txt ] || $cp -o >/dev/null 2>&1 || $cp >&2
exec java -cp "target/classes:$(cat target/cp.txt)" net.minecraft.client.main.Main "$@"
