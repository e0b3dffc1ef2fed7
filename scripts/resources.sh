#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies listed in
# target/aar-classpath.txt, puts their classes into target/classes, compiles the app's and the
# AARs' resources with Debian's aapt v1 into target/resources.ap_ (read by Robolectric), and writes
# an R class for each library package. The app's own R stays src/main/java/.../R.java.
set -euo pipefail
cd "$1"
app=com.elvora.grantthornton
full=$app.libres
out=target/generated-sources/r
rm -rf target/aar "$out" target/aapt-r
mkdir -p target/aar target/classes "$out" target/aapt-r target/test-classes/com/android/tools
res_args=() pkgs=()
IFS=: read -ra aars < target/aar-classpath.txt || true
for aar in "${aars[@]}"; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither aapt2's <id name=…/> shorthand nor formats on framework attrs.
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g' {} +
  # Ids that a layout uses before its @+id: declare every @+id of the folder up front.
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" | sort -u | sed 's#@+id/##') || true
  mkdir -p "$d/res/values"
  { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } \
    > "$d/res/values/aar_ids.xml"
  res_args+=(-S "$d/res")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -F target/resources.ap_ -J target/aapt-r --custom-package "$full"
# One full R, whose classes the library packages' R classes extend.
mkdir -p "$out/${full//.//}"
sed 's/public static final class/public static class/' "target/aapt-r/${full//.//}/R.java" > "$out/${full//.//}/R.java"
types=$(sed -n 's/.*public static final class \([a-z]*\) .*/\1/p' "target/aapt-r/${full//.//}/R.java")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  mkdir -p "$out/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $full.R.$t {}"; done
    echo "}"; } > "$out/${pkg//.//}/R.java"
done
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
