#!/usr/bin/env python3
"""Developer tool: compile src/main/java less build/exclude.txt (plus stubs/app and aapt's R) with kotlinc
and javac directly, faster than a Maven run, and print the errors grouped by file.
  --fix   repeat, adding every file with an error to build/exclude.txt, until the rest compiles.
Needs one `mvn -B compile` first (AAR classes in target/classes, R in target/generated-sources/aapt)."""
import fnmatch, glob, os, re, subprocess, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
M2 = os.path.expanduser('~/.m2/repository')
T = os.path.join(ROOT, 'target/check')
def m2(g, a, v): return f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'
KC = [m2('org.jetbrains.kotlin', 'kotlin-compiler', '2.1.0'), m2('org.jetbrains.kotlin', 'kotlin-stdlib', '2.1.0'),
      m2('org.jetbrains.kotlin', 'kotlin-script-runtime', '2.1.0'), m2('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
      m2('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'), m2('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.6.4'), m2('org.jetbrains', 'annotations', '13.0')]
PLUGINS = [m2('org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin', '2.1.0'),
           m2('org.jetbrains.kotlin', 'kotlin-serialization-compiler-plugin', '2.1.0')]

def classpath():
    f = os.path.join(ROOT, 'target/cp.txt')
    if not os.path.exists(f):
        subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', f'-Dmdep.outputFile={f}', '-Dmdep.includeScope=compile'], cwd=ROOT, check=True)
    libs = [p for p in open(f).read().strip().split(':') if p.endswith('.jar')]
    return [os.path.join(ROOT, 'target/aarclasses')] + libs

def patterns(name):
    p = os.path.join(ROOT, 'build', name)
    return [l.strip() for l in open(p) if l.strip() and not l.startswith('#')] if os.path.exists(p) else []

def match(path, pats):
    for p in pats:
        rx = re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$'
        if re.match(rx, path): return True
    return False

def sources():
    exc = patterns('exclude.txt'); out = []
    for dp, _, fs in os.walk(SRC):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), SRC)
            if f.endswith(('.kt', '.java')) and not match(rel, exc): out.append(rel)
    return sorted(out)

def extra():
    out = []
    for d in ('stubs/app', 'target/generated-sources/aapt'):
        for dp, _, fs in os.walk(os.path.join(ROOT, d)):
            out += [os.path.join(dp, f) for f in fs if f.endswith(('.kt', '.java'))]
    return out

ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$')
def run(cp, rels):
    os.makedirs(T, exist_ok=True)
    kout = os.path.join(T, 'kotlin'); jout = os.path.join(T, 'java')
    subprocess.run(['rm', '-rf', kout, jout]); os.makedirs(kout); os.makedirs(jout)
    srcs = [os.path.join(SRC, r) for r in rels] + extra()
    kt = [s for s in srcs if s.endswith('.kt')]; jv = [s for s in srcs if s.endswith('.java')]
    errs = collections.defaultdict(list)
    if kt:
        open(os.path.join(T, 'kargs'), 'w').write('\n'.join(['-d', kout, '-jvm-target', '17', '-nowarn', '-no-stdlib', '-no-reflect',
            '-classpath', ':'.join(cp)] + [f'-Xplugin={p}' for p in PLUGINS] + kt + jv))
        r = subprocess.run(['java', '-Xmx5g', '-cp', ':'.join(KC), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(T, 'kargs')],
                           capture_output=True, text=True, cwd=ROOT)
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m: errs[os.path.join(ROOT, m.group(1))].append(m.group(2) + ': ' + m.group(3))
        if r.returncode and not errs: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(2)
        if errs: return errs
    if jv:
        open(os.path.join(T, 'jargs'), 'w').write('\n'.join(['-d', jout, '--release', '17', '-nowarn', '-Xmaxerrs', '100000', '-proc:none',
            '-cp', ':'.join([kout] + cp)] + jv))
        r = subprocess.run(['javac', '@' + os.path.join(T, 'jargs')], capture_output=True, text=True, cwd=ROOT)
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m: errs[os.path.join(ROOT, m.group(1))].append(m.group(2) + ': ' + m.group(3))
        if r.returncode and not errs: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(2)
    return errs

def main():
    fix = '--fix' in sys.argv
    aar = os.path.join(ROOT, 'target/aarclasses')
    stamp = os.path.join(ROOT, 'target/check-stamp')
    inputs = [os.path.join(ROOT, 'pom.xml'), os.path.join(ROOT, 'src/main/AndroidManifest.xml')] + \
        glob.glob(os.path.join(ROOT, 'src/main/res/*/*'))
    if not os.path.exists(stamp) or max(map(os.path.getmtime, inputs)) > os.path.getmtime(stamp):
        # pom or resources changed: let Maven fetch and unpack the AARs and run aapt again
        subprocess.run(['mvn', '-B', '-q', '-o', 'process-sources'], cwd=ROOT, check=True)
        subprocess.run(['rm', '-rf', aar, os.path.join(ROOT, 'target/cp.txt')])
        open(stamp, 'w').close()
    if not os.path.isdir(aar):  # the AARs' classes alone, without the project's compiled classes
        os.makedirs(aar)
        for j in glob.glob(os.path.join(ROOT, 'target/aar/*/classes.jar')) + glob.glob(os.path.join(ROOT, 'target/aar/*/libs/*.jar')):
            subprocess.run(['unzip', '-qo', j, '-d', aar])
    cp = classpath()
    while True:
        rels = sources()
        errs = run(cp, rels)
        bad = sorted(os.path.relpath(f, SRC) for f in errs if f.startswith(SRC))
        other = [f for f in errs if not f.startswith(SRC)]
        for f in sorted(errs):
            print(f'== {os.path.relpath(f, ROOT)} ({len(errs[f])})')
            for e in errs[f][:int(os.environ.get('SHOW', '8'))]: print('   ' + e)
        print(f'{len(rels)} files, {len(errs)} with errors')
        if not fix or not bad or other: return 1 if errs else 0
        with open(os.path.join(ROOT, 'build/exclude.txt'), 'a') as f:
            f.write(''.join(b + '\n' for b in bad))

sys.exit(main())
