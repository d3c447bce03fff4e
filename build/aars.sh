#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files: its classes go into target/classes, its
# res into the R classes. Debian's aapt, against Debian's framework-res, makes R.java for the app
# and for each AAR with resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
gen=$t/generated-sources/r
mkdir -p "$gen" "$t/classes" "$t/aars"
res=()
pkgs=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    # This aapt reads ids only in the older <item type="id"> form.
    # Folders for SDK 30 and up name framework resources that Debian's framework-res lacks.
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -regex '.*-v[3-9][0-9]' -exec rm -r {} +
      # android:lStar (SDK 31) is unknown to that framework-res too.
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E -e '/name="android:lStar"/d' -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes"; fi
    done
  fi
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
