#!/usr/bin/env bash
# Links the app's resources with those of its AARs through Debian's aapt (v1), since Maven has no
# Android plugin: unpacks the AARs, mends the three things aapt v1 can't read, writes the libraries'
# R classes and the resource apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r $T/res-ids
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res-ids/values

res_dirs=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d $T/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d $T/aar/test && unzip -qo $T/aar/test/classes.jar -x 'META-INF/*' -d $T/test-classes
done

# Every id named anywhere, declared once, so that @id/x used before @+id/x links.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' |
    cat - <(sed -n 's/.*type="id" name="\([^"]*\)".*/\1/p' src/main/res/values/public.xml) |
    sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > $T/res-ids/values/ids.xml

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" -S $T/res-ids \
  -I $FRAMEWORK -F $T/resources.ap_ -m -J $T/generated-sources/r --extra-packages "$extra"
# The app's own R is the committed one; public.xml keeps its ids.
rm -f $T/generated-sources/r/com/alsaren/expense/expensetracker/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.alsaren.expense.expensetracker
PROPS
