#!/usr/bin/env bash
# Prepares the Android side of the Maven build (called by pom.xml in generate-sources, argument: target dir).
# 1. unpacks the AARs copied to target/aar
# 2. links src/main/res with the AARs' res/ through Debian's aapt: R classes and target/resources.ap_; when the
#    resource ids change, target/classes and target/test-classes are emptied, since compiled classes hold the old ids inlined
# 3. unpacks the AARs' classes into target/classes (test AARs: target/aar/test/classes)
# 3. generates the protobuf messages from src/main/proto with protoc
# 4. builds the native-lib stand-in (stubs/native) with gcc into target/native
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$aar/test/classes" "$target/generated-sources/r" "$target/generated-sources/proto" "$target/native"

packages=()
resdirs=()
for f in "$aar"/*.aar "$aar"/test/*.aar; do
  [ -f "$f" ] || continue
  dir=${f%.aar}
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    rm -f "$target/classes/.aar-$(basename "$dir")" "$aar/test/classes/.aar-$(basename "$dir")"
  fi
  case "$f" in "$aar"/test/*) continue ;; esac
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# R classes of the libraries whose R the code or the layouts use
packages+=(com.belroria.library com.belroria.picture.lib com.quaviren.popwindow)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
ids=$(cat "$target"/generated-sources/r/com/belroria/ifan/google/R.java | md5sum)
if [ -f "$target/r.md5" ] && [ "$ids" != "$(cat "$target/r.md5")" ]; then
  rm -rf "$target/classes" "$target/test-classes"
fi
echo "$ids" > "$target/r.md5"

for f in "$aar"/*.aar "$aar"/test/*.aar; do
  [ -f "$f" ] || continue
  dir=${f%.aar}
  case "$f" in
    "$aar"/test/*) out=$aar/test/classes ;;
    *) out=$target/classes ;;
  esac
  mkdir -p "$out"
  if [ ! -f "$out/.aar-$(basename "$dir")" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    touch "$out/.aar-$(basename "$dir")"
  fi
done

shopt -s nullglob
protos=("$base"/src/main/proto/*.proto)
if [ ${#protos[@]} -gt 0 ]; then
  protoc -I "$base/src/main/proto" --java_out="$target/generated-sources/proto" "${protos[@]}"
fi

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I "$jdk/include" -I "$jdk/include/linux" \
  -o "$target/native/libnative-lib.so" "$base"/stubs/native/*.c
