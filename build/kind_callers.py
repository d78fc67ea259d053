#!/usr/bin/env python3
"""Lists, for each kind class named in README ("Kind classes ..."), its constructor calls in the built
sources (src/main/java less build/left-out.txt, plus stubs/) with the arguments, and the case labels the
first commit had against those that stand now; "<<< SELECTS REMOVED" marks a call with a literal kind
whose case is gone (classes of the same simple name in other packages are not told apart: check the imports). Run from the checkout root: python3 build/kind_callers.py < build/kind_classes.txt"""
import os, re, subprocess, sys
FIRST = '868a51a'
left = {l.split('#')[0].strip() for l in open('build/left-out.txt') if l.split('#')[0].strip()}
built = {}
for base, chk in (('src/main/java', True), ('stubs', False)):
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f); rel = os.path.relpath(p, base)
                if not (chk and rel in left):
                    built[p] = open(p, encoding='utf-8', errors='replace').read()

def args_at(src, i):
    depth, out, cur = 0, [], ''
    while i < len(src):
        c = src[i]
        if c in '([{': depth += 1
        if c in ')]}':
            if depth == 0: out.append(cur.strip()); return out
            depth -= 1
        if c == ',' and depth == 0: out.append(cur.strip()); cur = ''
        else: cur += c
        i += 1
    return out

def calls(name):
    pat = re.compile(r'(?<![\w.])(?:new\s+)?(?:[\w.]+\.)?' + re.escape(name) + r'\s*\(')
    for p, src in built.items():
        for m in pat.finditer(src):
            pre = src[max(0, m.start() - 30):m.start()]
            if re.search(r'(class|fun|interface|object|public|private|protected|static)\s*$', pre) or \
               (p.endswith('.java') and 'new' not in m.group(0) and not re.search(r'\bthis\s*$|super\s*$', pre)):
                continue
            line = src.count('\n', 0, m.start()) + 1
            yield p, line, [' '.join(a.split()) for a in args_at(src, m.end())]

def labels(src, kt):
    if kt:
        return set(re.findall(r'^\s*([\d, ]+?)(?:\.toByte\(\))?\s*->', src, re.M)) 
    return set(re.findall(r'case\s+(-?\d+)\s*:', src))

def flat(ls):
    out = set()
    for l in ls:
        out.update(x.strip().replace('.toByte()', '') for x in l.split(',') if x.strip())
    return out

def kind_of(a):
    m = re.fullmatch(r'\(byte\)\s*(-?\d+)|(-?\d+)(?:\.toByte\(\))?', a)
    return (m.group(1) or m.group(2)) if m else None

for name, path in (l.split() for l in sys.stdin if l.strip()):
    cur = open(path).read()
    try: old = subprocess.run(['git', 'show', FIRST + ':' + path], capture_output=True, text=True, check=True).stdout
    except subprocess.CalledProcessError: old = ''
    kt = path.endswith('.kt')
    gone = sorted(flat(labels(old, kt)) - flat(labels(cur, kt)), key=lambda x: int(x) if x.lstrip('-').isdigit() else 999)
    print('== %s (%s) removed since first commit: %s' % (name, path, ', '.join(gone) or '-'))
    for p, line, a in calls(name):
        ks = [kind_of(x) for x in a]
        sel = [k for k in ks if k is not None]
        hit = ' <<< SELECTS REMOVED' if any(k in gone for k in sel) else ''
        print('   %s:%d (%s)%s' % (p, line, ', '.join(a)[:160], hit))
