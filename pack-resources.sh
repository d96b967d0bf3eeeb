#!/usr/bin/env bash
# Packs the resources that the R classes name into target/app.ap_, each at exactly its id in the R sources,
# linked against the framework resources of $1 (android-all); and takes the classes of $2 (the AAR
# androidx.test:monitor, which Robolectric needs) out to target/monitor/classes.jar for the tests.
set -euo pipefail
cd "$(dirname "$0")"
res=$PWD/target/res
rm -rf "$res" target/npm && mkdir -p "$res/values" target/npm/node_modules target/monitor
(cd target/monitor && jar xf "$2" classes.jar)
declare -A types
# public.xml: type = the nested class, name = the field (`_` for `.` in styles)
{ echo '<resources>'
  while read -r type name id; do
    types[$name]=$type
    [ "$type" = style ] && name=${name//_/.}
    echo "<public type=\"$type\" name=\"$name\" id=\"$id\"/>"
  done < <(awk '/ class /{t=$5} / int /{printf "%s %s 0x%08x\n", t, $4, $6}' $(find src/main/java -name R.java))
  echo '</resources>'; } > "$res/values/public.xml"
# assets of JS packages, named as the React Native packager names them, taken where R names them
cd target/npm
for package in expo-router@57.0.32 @expo/vector-icons@15.1.1 @expo-google-fonts/material-symbols@0.4.56; do
  dir=node_modules/${package%@*}
  mkdir -p "$dir" && tar xzf "$(npm pack --silent "$package" | tail -1)" -C "$dir" --strip-components=1
done
find node_modules -type f | while read -r file; do
  name=${file%.*}; name=${name,,}; name=${name//\//_}; name=${name//[^a-z0-9_]/}
  type=${types[$name]:-}
  [ -z "$type" ] || { mkdir -p "$res/$type" && cp "$file" "$res/$type/$name.${file##*.}"; }
done
cd ../..
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -S target/res -S src/main/res -S stubs/res -F target/app.ap_
