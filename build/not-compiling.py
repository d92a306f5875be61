#!/usr/bin/env python3
"""Computes build/not-compiling.txt: the files of src/main/java that don't compile yet, so that all the rest does.

Runs kotlinc and javac over the sources (less the files found so far) until neither reports an error, adding each
file that an error names to the list. Needs the class path that Maven resolves and the R classes of a first
`mvn generate-sources`; usage: python3 build/not-compiling.py   (from the project's root, after generate-sources)."""
import os, re, shutil, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
tmp = tempfile.mkdtemp()
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-DincludeScope=compile',
                '-Dmdep.outputFile=' + tmp + '/cp'], check=True)
cp = open(tmp + '/cp').read().strip() + ':target/classes'
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + tmp + '/kcp', '-f',
                'build/kotlinc.pom.xml'], check=True)
kcp = open(tmp + '/kcp').read().strip()
parcelize = [p for p in kcp.split(':') if 'kotlin-compiler-embeddable' in p][0].replace(
    'kotlin-compiler-embeddable', 'kotlin-parcelize-compiler')

def files(d, ext):
    return sorted(os.path.join(p, f) for p, _, fs in os.walk(d) for f in fs if f.endswith(ext))

src = files('src/main/java', '.java') + files('src/main/java', '.kt')
fixed = files('stubs', '.java') + files('stubs', '.kt') + files('target/generated-sources/r', '.java')
# arouter-compiler (kapt, pom.xml) writes each X$$ARouter$$Autowired class again from X's @Autowired fields: the
# first commit's copies of these generated classes stay out, so that each class is built once.
out = {f for f in src if f.endswith('$$ARouter$$Autowired.java')}
err = re.compile(r'^(?:e: )?(?:file://)?(/?[^:\s]+\.(?:java|kt)):\d+(?::\d+)?: error:', re.M)

def failing(log):
    return {os.path.relpath(os.path.abspath(m)) for m in err.findall(log)}

while True:
    live = [f for f in src if f not in out]
    ktout = tmp + '/kt'
    shutil.rmtree(ktout, ignore_errors=True)
    k = subprocess.run(['java', '-Xmx8g', '-Xss1g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                        '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xplugin=' + parcelize,
                        '-Xnullability-annotations=@android.annotation:warn', '-cp', cp, '-d', ktout] + live + fixed,
                       capture_output=True, text=True)
    bad = failing(k.stdout + k.stderr) | {os.path.relpath(m) for m in re.findall(r'^File being compiled: (\S+)', k.stdout + k.stderr, re.M)}
    if bad - set(src):
        sys.exit('errors outside src/main/java:\n' + '\n'.join(sorted(bad - set(src))) + '\n' + (k.stdout + k.stderr)[-3000:])
    if bad:
        out |= bad; print('kotlin: %d more, %d listed' % (len(bad), len(out)), flush=True); continue
    if k.returncode:
        sys.exit((k.stdout + k.stderr)[:4000])
    j = [f for f in live + fixed if f.endswith('.java')]
    open(tmp + '/args', 'w').write('\n'.join(j))
    shutil.rmtree(tmp + '/java', ignore_errors=True)
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-cp',
                        cp + ':' + ktout, '-d', tmp + '/java', '@' + tmp + '/args'], capture_output=True, text=True)
    bad = failing(r.stdout + r.stderr)
    if bad - set(src):
        sys.exit('errors outside src/main/java:\n' + '\n'.join(sorted(bad - set(src))))
    if not bad:
        if r.returncode:
            sys.exit((r.stdout + r.stderr)[-3000:])
        break
    out |= bad; print('java: %d more, %d listed' % (len(bad), len(out)), flush=True)

with open('build/not-compiling.txt', 'w') as f:
    f.write(''.join(p + '\n' for p in sorted(out)))
print('%d of %d files compile; %d listed in build/not-compiling.txt' % (len(src) - len(out), len(src), len(out)))
