#!/bin/bash
# usage: aapt-link.sh <unpacked-aar dir> <app manifest> <app res dir> <out dir>
# Links the app's res with every library's (sanitized) res: out/r (R.java per package), out/resources.ap_
set -euo pipefail
AARS=$1; MANIFEST=$2; APPRES=$3; OUT=$4
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "$0")" && pwd)
rm -rf "$OUT/res-sanitized" "$OUT/r"; mkdir -p "$OUT/r"
python3 "$HERE/sanitize_res.py" "$AARS" "$OUT/res-sanitized"
SARGS=(); PKGS=()
for d in "$OUT"/res-sanitized/*/; do
  n=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$AARS/$n/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  SARGS+=(-S "$d/res"); PKGS+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APPRES" "${SARGS[@]}" --extra-packages "$EXTRA" \
  -I "$FW" -J "$OUT/r" -F "$OUT/resources.ap_"
