#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): see README "Build".

1. Copies the sources that build (src/main/java less build/left-out.txt, and stubs/) into target/app-src.
2. Unpacks the classes of each AAR dependency into target/classes (test-only AARs: target/test-classes).
3. Compiles src/main/res with the AARs' resources using Debian's aapt (API 29 framework), after mending
   the AAR resources that aapt v1 refuses (copies only), into target/res/resources.ap_ and the app's R;
   writes an R class per library package that points at the app's R.
"""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_SRC = os.path.join(TARGET, 'app-src')
RES_OUT = os.path.join(TARGET, 'res')


def read_list(name):
    path = os.path.join(ROOT, 'build', name)
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        return {l.split('#')[0].strip() for l in f if l.split('#')[0].strip()}


def copy_sources():
    left_out = read_list('left-out.txt')
    if os.path.isdir(APP_SRC):
        shutil.rmtree(APP_SRC)
    for base, prefix in ((os.path.join(ROOT, 'src/main/java'), ''), (os.path.join(ROOT, 'stubs'), None)):
        for d, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), base)
                if prefix is not None and rel in left_out:
                    continue
                if not f.endswith(('.java', '.kt')):
                    continue
                dst = os.path.join(APP_SRC, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dst)


def aar_list(name):
    path = os.path.join(TARGET, name)
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_classes(aars, dest):
    stamp = os.path.join(dest, '.aars')
    key = '\n'.join(aars)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(dest, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                        for e in jar.namelist():
                            if e.endswith('/') or e.endswith('module-info.class'):
                                continue
                            if e.startswith('META-INF/') and not e.endswith('.kotlin_module') \
                                    and not e.startswith('META-INF/services/'):
                                continue
                            out = os.path.join(dest, e)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, 'wb') as o:
                                o.write(jar.read(e))
    with open(stamp, 'w') as f:
        f.write(key)


# ---- resources ---------------------------------------------------------------------------------

def framework_attrs():
    cache = os.path.join(TARGET, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def too_new(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return m is not None and int(m.group(1)) > 29


def mend_values(text, attrs, macros, seen_local):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

    def styleable(m):
        body = m.group(0)

        def attr(a):
            name = a.group(1)
            if not name.startswith('android:'):
                return a.group(0)
            short = name[len('android:'):]
            if short in attrs:
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            local = 'android_' + short
            if local in seen_local:
                return '<attr name="%s"/>' % local
            seen_local.add(local)
            return '<attr name="%s" format="float"/>' % local
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>', attr, body)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)

    def item(m):
        short = m.group(1)
        return '' if short not in attrs else m.group(0)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', item, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', item, text)
    return text


def mend_xml(text, attrs, layout, macros):
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else '', text)
    if layout:
        text = re.sub(r'(?<![+:\w])@id/', '@+id/', text)
    return text


def copy_aar_res(aars, attrs):
    base = os.path.join(TARGET, 'aar-res')
    if os.path.isdir(base):
        shutil.rmtree(base)
    dirs, libs, macros = [], [], {}
    zips = [zipfile.ZipFile(a) for a in aars]
    for z in zips:
        for n in z.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')):
                    macros[m.group(1)] = m.group(2).strip()
    seen_local = set()
    for i, (aar, z) in enumerate(zip(aars, zips)):
        names = z.namelist()
        pkg = None
        if 'AndroidManifest.xml' in names:
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
            pkg = m.group(1) if m else None
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        if pkg and rtxt.strip():
            libs.append((pkg, rtxt))
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            continue
        d = os.path.join(base, '%03d-%s' % (i, os.path.basename(aar)[:-4]))
        for n in res:
            folder = n.split('/')[1]
            if too_new(folder):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = mend_values(text, attrs, macros, seen_local)
                else:
                    text = mend_xml(text, attrs, folder.startswith('layout'), macros)
                data = text.encode('utf-8')
            out = os.path.join(d, n[len('res/'):])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
        dirs.append(d)
    return dirs, libs


def parse_rtxt(text):
    fields = []
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            fields.append((parts[0], parts[1], parts[2], parts[3]))
    return fields


PLACEHOLDER = {
    'color': '<color name="%s">#FF808080</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
    'string': '<string name="%s"></string>', 'bool': '<bool name="%s">false</bool>',
    'integer': '<integer name="%s">0</integer>', 'style': '<style name="%s"/>',
    'attr': '<attr name="%s" format="reference|color|dimension|float|integer|boolean|string"/>',
    'id': '<item type="id" name="%s"/>', 'drawable': '<drawable name="%s">#00000000</drawable>',
    'layout': None, 'anim': None, 'animator': None, 'interpolator': None, 'xml': None, 'raw': None,
    'font': None, 'menu': None, 'plurals': '<plurals name="%s"><item quantity="other"></item></plurals>',
    'array': '<array name="%s"/>', 'fraction': '<fraction name="%s">0%%</fraction>',
}


def run_aapt(dirs, compat):
    os.makedirs(RES_OUT, exist_ok=True)
    gen = os.path.join(TARGET, 'r-src')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in dirs + [compat]:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-J', gen, '--output-text-symbols', RES_OUT, '-F', os.path.join(RES_OUT, 'resources.ap_')]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        sys.exit('aapt failed')
    shutil.copy(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(RES_OUT, 'AndroidManifest.xml'))
    return gen


def build_resources(aars):
    attrs = framework_attrs()
    dirs, libs = copy_aar_res(aars, attrs)
    compat = os.path.join(TARGET, 'compat-res')
    if os.path.isdir(compat):
        shutil.rmtree(compat)
    os.makedirs(os.path.join(compat, 'values'))
    compat_xml = os.path.join(compat, 'values', 'compat.xml')
    with open(compat_xml, 'w') as f:
        f.write('<resources/>\n')
    gen = run_aapt(dirs, compat)
    have = {(t, n) for _, t, n, _ in parse_rtxt(open(os.path.join(RES_OUT, 'R.txt')).read())}
    missing = set()
    for _, rtxt in libs:
        for kind, t, n, _ in parse_rtxt(rtxt):
            if t != 'styleable' and (t, n) not in have and PLACEHOLDER.get(t):
                missing.add((t, n))
    if missing:
        with open(compat_xml, 'w') as f:
            f.write('<resources>\n%s\n</resources>\n' % '\n'.join(PLACEHOLDER[t] % n for t, n in sorted(missing)))
        gen = run_aapt(dirs, compat)
    app = {}
    for kind, t, n, v in parse_rtxt(open(os.path.join(RES_OUT, 'R.txt')).read()):
        app[(t, n)] = kind
    for d, _, files in os.walk(gen):
        for f in files:
            src = os.path.join(d, f)
            dst = os.path.join(APP_SRC, os.path.relpath(src, gen))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(src, dst)
    by_pkg = {}
    for pkg, rtxt in libs:
        if pkg == 'net.melnorex.app':
            continue
        fields = by_pkg.setdefault(pkg, {})
        for kind, t, n, _ in parse_rtxt(rtxt):
            if (t, n) in app and app[(t, n)] == kind:
                fields.setdefault(t, {})[n] = kind
    for pkg, fields in by_pkg.items():
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(fields):
            lines.append('  public static final class %s {' % t)
            for n, kind in sorted(fields[t].items()):
                lines.append('    public static %s %s = net.melnorex.app.R.%s.%s;' % (
                    'final int[]' if kind == 'int[]' else 'final int', n, t, n))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(APP_SRC, pkg.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write('\n'.join(lines) + '\n')


def main():
    copy_sources()
    main_aars = aar_list('aars-main.txt')
    test_aars = [a for a in aar_list('aars-test.txt') if a not in main_aars]
    unpack_classes(main_aars, os.path.join(TARGET, 'classes'))
    unpack_classes(test_aars, os.path.join(TARGET, 'test-classes'))
    build_resources(main_aars)


if __name__ == '__main__':
    main()
