#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes in
target/classes, links the app's and the libraries' resources with Debian's aapt into target/resources.ap_, and writes
R.java for the app and for each library package, with the app's values, to target/generated-sources/r. Also writes
the test_config.properties that Robolectric reads to find the manifest and the resource APK."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS, UNPACKED, CLASSES = os.path.join(T, "aars"), os.path.join(T, "aar"), os.path.join(T, "classes")
GEN = os.path.join(T, "generated-sources", "r")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES, ASSETS = os.path.join(ROOT, "src", "main", "res"), os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = "0x01010647"
ANDROID = "http://schemas.android.com/apk/res/android"


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def fix_values(path, lstar_styleables, macros):
    """Rewrites a library values file into what aapt 1 reads."""
    text = open(path, encoding="utf-8").read()
    orig = text
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<item type="id" name="[^"]+")\s*>\s*</id>', r"\1/>", text)
    fractions = re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%p?</dimen>', text)
    macros.update(("@dimen/" + f, "@fraction/" + f) for f in fractions)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    macros.update(("@macro/" + k, v) for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)

    def styleable(m):
        name, attrs, body = m.group(1), m.group(2), m.group(3)
        if re.search(r'<attr\b[^>]*name="android:lStar"', body):
            lstar_styleables.add(name)
            body = re.sub(r'\s*<attr\b[^>]*name="android:lStar"[^>]*/>', "", body)
        body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), body)
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'\s*<attr name="(android:[^"]+)"\s*/>', once, body)
        return '<declare-styleable name="%s"%s>%s</declare-styleable>' % (name, attrs, body)

    text = re.sub(r'<declare-styleable name="([^"]+)"([^>]*)>(.*?)</declare-styleable>', styleable, text, flags=re.S)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def unpack(aar, lstar_styleables):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(UNPACKED, name)
    fresh = not os.path.isdir(out)
    if fresh:
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for folder in list(os.listdir(os.path.join(out, "res"))) if os.path.isdir(os.path.join(out, "res")) else []:
            m = re.search(r"-v(\d+)$", folder)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(out, "res", folder))
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.startswith("META-INF/") and not member.startswith("META-INF/services/") and not member.endswith(".kotlin_module"):
                        continue
                    if fresh or not os.path.exists(os.path.join(CLASSES, member)):
                        z.extract(member, CLASSES)
    res = os.path.join(out, "res")
    rtxt = os.path.join(out, "R.txt")
    marker = os.path.join(out, ".lstar")
    if os.path.isdir(res) and fresh:
        own, macros = set(), {}
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    fix_values(os.path.join(res, folder, f), own, macros)
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                text = open(path, encoding="utf-8", errors="surrogateescape").read() if f.endswith(".xml") else ""
                new = text
                while re.search(r"@(macro|dimen)/", new):
                    step = re.sub(r"@(macro|dimen)/[A-Za-z0-9_.]+", lambda m: macros.get(m.group(0), m.group(0)), new)
                    if step == new:
                        break
                    new = step
                if new != text:
                    text = new
                    open(path, "w", encoding="utf-8", errors="surrogateescape").write(text)
        if os.path.exists(rtxt):
            have = set()
            for folder in os.listdir(res):
                if folder.startswith("values"):
                    for f in os.listdir(os.path.join(res, folder)):
                        have.update(n for m in re.findall(r'<item\b[^>]*name="([^"]+)"[^>]*type="id"|<item\b[^>]*type="id"[^>]*name="([^"]+)"', open(os.path.join(res, folder, f)).read()) for n in m if n)
            ids = [l.split()[2] for l in open(rtxt) if l.startswith("int id ") and l.split()[2] not in have]
            os.makedirs(os.path.join(res, "values"), exist_ok=True)
            with open(os.path.join(res, "values", "zz_ids.xml"), "w") as f:
                f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in ids))
        open(marker, "w").write("\n".join(sorted(own)))
    if os.path.exists(marker):
        lstar_styleables.update(x for x in open(marker).read().split() if x)
    manifest = os.path.join(out, "AndroidManifest.xml")
    return (res if os.path.isdir(res) and os.listdir(res) else None,
            package_of(manifest) if os.path.exists(manifest) else None,
            rtxt if os.path.exists(rtxt) else None)


def read_symbols(path, owners=None):
    """R.txt as {(type, name): value}, keeping styleable arrays as lists of ints; owners maps each styleable index
    to its array, which aapt writes just before it."""
    sym, array = {}, None
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == "int[]":
            sym[(rtype, name)] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
            array = name
        else:
            sym[(rtype, name)] = int(value.strip(), 0)
            if owners is not None and rtype == "styleable":
                owners[name] = array
    return sym


def put_back_lstar(sym, owners, styleables):
    """Adds android:lStar, stripped from these styleables for aapt 1, back into their arrays."""
    for s in styleables:
        arr = sym.get(("styleable", s))
        if arr is None:
            continue
        new = sorted(arr + [int(LSTAR, 16)])
        sym[("styleable", s)] = new
        for name, owner in owners.items():
            if owner == s:
                sym[("styleable", name)] = new.index(arr[sym[("styleable", name)]])
        sym[("styleable", s + "_android_lStar")] = new.index(int(LSTAR, 16))


def write_r(package, sym, wanted=None):
    types = {}
    for (rtype, name), value in sym.items():
        if wanted is not None and (rtype, name) not in wanted:
            continue
        types.setdefault(rtype, []).append((name, value))
    out = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    lines = ["/* Generated by build/resources.py from aapt's symbols. */", "package %s;" % package, "",
             "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for name, value in sorted(types[rtype]):
            if isinstance(value, list):
                lines.append("    public static final int[] %s = { %s };" % (name, ", ".join("0x%08x" % v for v in value)))
            else:
                lines.append("    public static final int %s = 0x%08x;" % (name, value))
        lines.append("  }")
    lines.append("}")
    open(out, "w").write("\n".join(lines) + "\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    lstar = set()
    libs = [unpack(os.path.join(AARS, a), lstar) for a in sorted(os.listdir(AARS)) if a.endswith(".aar")] \
        if os.path.isdir(AARS) else []
    symdir = os.path.join(T, "aapt")
    os.makedirs(symdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", symdir, "--output-text-symbols", symdir, "-F", os.path.join(T, "resources.ap_"),
           "-S", APP_RES]
    for res, _, _ in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    owners = {}
    sym = read_symbols(os.path.join(symdir, "R.txt"), owners)
    put_back_lstar(sym, owners, lstar)
    app = package_of(MANIFEST)
    shutil.rmtree(GEN, ignore_errors=True)
    write_r(app, sym)
    for _, package, rtxt in libs:
        if package and rtxt and package != app:
            wanted = set(k for k in read_symbols(rtxt))
            write_r(package, sym, wanted)
    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(T, "resources.ap_"), app))


if __name__ == "__main__":
    main()
