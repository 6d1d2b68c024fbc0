#!/bin/sh
# Unpacks the AARs that Maven resolved (listed in target/p by antrun) and makes R for the app and
# each library with Debian's aapt, linked against Debian's framework-res.apk.
set -e
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes
res="-S src/main/res"; pkgs=""
for aar in $(sed -n 's/^[^=]*=//p' target/p | sed 's/\\//g'); do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values/*.xml 2>/dev/null || true
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r \
  --extra-packages "${pkgs#:}" -F target/resources.ap_ 1>&2
