#!/usr/bin/env bash
# Takes a library that is served only as an apklib (sources and resources, no classes) into the build.
#
#   unpack-apklib.sh <apklib> <unpacked AARs dir> <sources out dir> <source path in the apklib>...
#
# The apklib's res/ and AndroidManifest.xml go to <unpacked AARs dir>/<apklib name>/, where aapt.sh
# compiles them with the AARs' resources; the listed sources go to <sources out dir> (a source root).
# Skips the work when the apklib has not changed.
set -euo pipefail
apklib=$1 aars=$2 srcout=$3; shift 3
name=$(basename "$apklib" .apklib)
dir=$aars/$name stamp=$aars/.$name.stamp
[[ -f $stamp && $stamp -nt $apklib ]] && exit 0
rm -rf "$dir"; mkdir -p "$dir" "$srcout"
unzip -qo -DD "$apklib" 'res/*' AndroidManifest.xml -d "$dir"
for src in "$@"; do
  mkdir -p "$srcout/$(dirname "${src#src/}")"
  unzip -qo -p "$apklib" "$src" > "$srcout/${src#src/}"
done
touch "$stamp"
echo "unpack-apklib.sh: $name: resources into $dir, $# source file(s) into $srcout"
