#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase (see pom.xml).

1. Unpacks the AARs that copy-dependencies left in target/aars/{main,test}: their classes.jar and
   libs/*.jar go into target/classes (test-only AARs into target/test-classes), their res/ is
   rewritten into a form Debian's aapt 1 accepts.
2. Runs aapt on src/main/res plus every AAR's res: the app's R (constant ids) and the resources
   apk that Robolectric loads, with the test_config.properties that points Robolectric at them.
3. Writes a small R per library package whose nested classes extend the app's R.
4. Stages the sources to compile into target/staged/main: every file under src/main/java that
   build/not-built.txt does not list, and the stand-ins under stubs/ (all but stubs/backend,
   stubs/play-services and stubs/firebase-cloud, which are test code).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
APP_PACKAGE = "in.soltazo.partnerconnect.eaglecoats"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR_ID = "0x01010647"  # android.R.attr.lStar in android-all 35; framework-res 29 lacks it


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith("META-INF/") and entry.filename.endswith(
                    (".SF", ".RSA", ".DSA")):
                continue
            path = os.path.join(dest, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(entry))


def unpack_aars():
    """Returns [(name, package, res_dir or None, has_r)] for the main AARs."""
    libs = []
    main_dir = os.path.join(TARGET, "aars", "main")
    test_dir = os.path.join(TARGET, "aars", "test")
    main_names = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    test_names = set(os.listdir(test_dir)) if os.path.isdir(test_dir) else set()
    for scope, names, src in (("main", sorted(main_names), main_dir),
                              ("test", sorted(test_names - main_names), test_dir)):
        classes = os.path.join(TARGET, "classes" if scope == "main" else "test-classes")
        for name in names:
            if not name.endswith(".aar"):
                continue
            base = name[:-4]
            out = os.path.join(TARGET, "aar", base)
            stamp = os.path.join(out, ".unpacked-" + scope)
            with zipfile.ZipFile(os.path.join(src, name)) as aar:
                if not os.path.exists(stamp):
                    shutil.rmtree(out, ignore_errors=True)
                    aar.extractall(out)
                    for entry in aar.namelist():
                        if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                            unzip_jar(aar.read(entry), classes)
                    open(stamp, "w").close()
            if scope != "main":
                continue
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(out, "res")
            rtxt = os.path.join(out, "R.txt")
            has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
            libs.append((base, package, res if os.path.isdir(res) else None, has_r))
    return libs


QUALIFIER_API = re.compile(r"-v(\d+)(?:$|-)")


def fix_macros(text, macros):
    for _ in range(5):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def fix_values(text, macros):
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
    text = fix_macros(text, macros)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
    for name in re.findall(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*[\d.]+%\s*</dimen>", text):
        text = text.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([\d.]+)%\s*</dimen>",
                  r'<item name="\1" type="fraction">\2%</item>', text)
    text = text.replace("android:lStar", "lStarCompat")
    return text


def fix_xml_file(path, text, out_dir, counter):
    text = text.replace("@id/", "@+id/").replace("android:lStar", "lStarCompat")
    # inline <aapt:attr name="..."> children become files of their own
    pattern = re.compile(r"<aapt:attr\s+name=\"([^\"]+)\"\s*>\s*(<(\w[\w.]*)\b.*?</\3>)\s*</aapt:attr>", re.S)
    while True:
        m = pattern.search(text)
        if not m:
            break
        attr, child, tag = m.group(1), m.group(2), m.group(3)
        folder = "drawable"
        if tag in ("set", "objectAnimator", "animator", "propertyValuesHolder"):
            folder = "animator"
        elif tag in ("pathInterpolator",):
            folder = "interpolator"
        counter[0] += 1
        base = os.path.splitext(os.path.basename(path))[0]
        name = "%s__inline_%d" % (base, counter[0])
        if 'xmlns:android' not in child:
            child = child.replace("<" + tag, "<" + tag + ' xmlns:android="http://schemas.android.com/apk/res/android"', 1)
        os.makedirs(os.path.join(out_dir, folder), exist_ok=True)
        with open(os.path.join(out_dir, folder, name + ".xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child)
        # the parent element gets the attribute instead of the child
        start = text.rfind("<", 0, m.start())
        while text[start + 1] in "/!":
            start = text.rfind("<", 0, start)
        tag_end = text.find(">", start)
        self_close = text[tag_end - 1] == "/"
        insert_at = tag_end - 1 if self_close else tag_end
        text = (text[:insert_at] + ' %s="@%s/%s"' % (attr, folder, name) + text[insert_at:m.start()]
                + text[m.end():])
    return text


def fix_res(name, res):
    out = os.path.join(TARGET, "aar-res", name, "res")
    stamp = os.path.join(os.path.dirname(out), ".done")
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                t = open(os.path.join(res, folder, f), encoding="utf-8").read()
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    counter = [0]
    for folder in sorted(os.listdir(res)):
        m = QUALIFIER_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        src_dir = os.path.join(res, folder)
        dst_dir = os.path.join(out, folder)
        os.makedirs(dst_dir, exist_ok=True)
        for f in os.listdir(src_dir):
            src = os.path.join(src_dir, f)
            if not f.endswith(".xml"):
                shutil.copy(src, os.path.join(dst_dir, f))
                continue
            text = open(src, encoding="utf-8").read()
            if folder.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = fix_xml_file(f, fix_macros(text, macros), out, counter)
            with open(os.path.join(dst_dir, f), "w", encoding="utf-8") as w:
                w.write(text)
    open(stamp, "w").close()
    return out


def run_aapt(libs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    compat = os.path.join(TARGET, "aar-res", "_compat", "values")
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, "attrs.xml"), "w") as f:
        f.write('<resources><attr name="lStarCompat" format="float"/></resources>\n')
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for name, package, res, has_r in libs:
        if res:
            cmd += ["-S", fix_res(name, res)]
    cmd += ["-S", os.path.dirname(compat), "--custom-package", APP_PACKAGE,
            "-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit("aapt failed")
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    r = open(r_path, encoding="utf-8").read()
    r = r.replace("public static final class", "public static class")
    r = fix_lstar(r)
    with open(r_path, "w", encoding="utf-8") as f:
        f.write(r)
    classes = re.findall(r"public static class (\w+) \{", r)
    for name, package, res, has_r in libs:
        if not has_r or package == APP_PACKAGE:
            continue
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (c, APP_PACKAGE, c)
                       for c in classes)
        with open(path, "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def fix_lstar(r):
    """Puts android:lStar's real id where the placeholder attribute stands, re-sorting each
    styleable array and its index fields."""
    m = re.search(r"public static final int lStarCompat\s*=\s*(0x[0-9a-f]+);", r)
    if not m:
        return r
    placeholder = int(m.group(1), 16)
    real = int(LSTAR_ID, 16)
    arrays = re.compile(r"public static final int\[\] (\w+) = \{([^}]*)\};")
    for am in list(arrays.finditer(r)):
        name = am.group(1)
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", am.group(2))]
        if placeholder not in ids:
            continue
        fields = {}
        for fm in re.finditer(r"public static final int %s_(\w+) = (\d+);" % name, r):
            fields[int(fm.group(2))] = fm.group(1)
        ids = [real if i == placeholder else i for i in ids]
        order = sorted(range(len(ids)), key=lambda k: ids[k])
        new_array = "public static final int[] %s = {\n            %s\n        };" % (
            name, ", ".join("0x%08x" % ids[k] for k in order))
        r = r.replace(am.group(0), new_array)
        for new_index, old_index in enumerate(order):
            field = fields.get(old_index)
            if field is None:
                continue
            old = "public static final int %s_%s = %d;" % (name, field, old_index)
            field = "android_lStar" if field == "lStarCompat" else field
            r = r.replace(old, "public static final int %s_%s = @@%d;" % (name, field, new_index))
    return re.sub(r"= @@(\d+);", r"= \1;", r)


def write_test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


# Stand-ins that run on the host side (test code, see pom.xml), not in the app.
HOST_STUBS = ("backend", "play-services", "firebase-cloud")


def stage_sources():
    staged = os.path.join(TARGET, "staged", "main")
    shutil.rmtree(staged, ignore_errors=True)
    listed = set()
    with open(os.environ.get("NOT_BUILT_LIST", os.path.join(ROOT, "build", "not-built.txt")), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                listed.add(line)
    roots = [(os.path.join(ROOT, "src", "main", "java"), "", listed)]
    stubs = os.path.join(ROOT, "stubs")
    if os.path.isdir(stubs):
        for name in sorted(os.listdir(stubs)):
            if name not in HOST_STUBS and os.path.isdir(os.path.join(stubs, name)):
                roots.append((os.path.join(stubs, name), name, set()))
    for root, prefix, skip in roots:
        for dirpath, _, files in os.walk(root):
            for fname in files:
                if not fname.endswith((".java", ".kt")):
                    continue
                src = os.path.join(dirpath, fname)
                rel = os.path.relpath(src, root)
                if rel in skip:
                    continue
                dst = os.path.join(staged, prefix, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def main():
    libs = unpack_aars()
    run_aapt(libs)
    write_test_config()
    stage_sources()


if __name__ == "__main__":
    main()
