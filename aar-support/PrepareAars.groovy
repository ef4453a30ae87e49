// Runs in the validate phase, before the app module resolves its dependencies.
// 1. Walks the app's dependency graph with Maven's own resolver. androidx POMs name AAR artifacts
//    without <type>aar</type>, so Maven would ask for a .jar that does not exist: for each AAR its
//    classes.jar is installed in the local repository as that artifact's .jar.
// 2. Compiles the app's resources together with every AAR's res/ with Debian's aapt (v1), writing
//    the R classes of the library packages, the .ap_ that Robolectric loads, and
//    com/android/tools/test_config.properties for Robolectric's binary resource mode.
import java.util.zip.ZipFile
import org.apache.maven.RepositoryUtils
import org.apache.maven.project.DefaultProjectBuildingRequest
import org.apache.maven.project.ProjectBuilder
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.installation.InstallRequest
import org.eclipse.aether.resolution.ArtifactRequest

def container = session.container
def repoSystem = container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def root = project.basedir.parentFile
def out = new File(project.build.directory, 'aapt')

// Dependencies of type aar (named so by some POMs) go on the class path as the installed jars.
def aarHandler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
aarHandler.extension = 'jar'
aarHandler.addedToClasspath = true
aarHandler.language = 'java'
container.lookup(org.apache.maven.artifact.handler.manager.ArtifactHandlerManager).addHandlers(['aar': aarHandler])

def buildingRequest = new DefaultProjectBuildingRequest(session.projectBuildingRequest)
buildingRequest.resolveDependencies = false
def app = container.lookup(ProjectBuilder).build(new File(root, 'app/pom.xml'), buildingRequest).project
def types = repoSession.artifactTypeRegistry
def collect = new CollectRequest()
collect.repositories = app.remoteProjectRepositories
app.dependencies.each { collect.addDependency(RepositoryUtils.toDependency(it, types)) }
app.dependencyManagement?.dependencies?.each { collect.addManagedDependency(RepositoryUtils.toDependency(it, types)) }
def graph = repoSystem.collectDependencies(repoSession, collect).root

def artifacts = new LinkedHashMap()
def walk
walk = { node ->
    node.children.each { child ->
        def a = child.artifact
        def key = "${a.groupId}:${a.artifactId}"
        if (!artifacts.containsKey(key)) {
            artifacts[key] = a
            walk(child)
        }
    }
}
walk(graph)

def resolve = { artifact ->
    try {
        repoSystem.resolveArtifact(repoSession, new ArtifactRequest(artifact, app.remoteProjectRepositories, null)).artifact
    } catch (org.eclipse.aether.resolution.ArtifactResolutionException ignored) {
        null
    }
}

def aars = []
artifacts.values().each { a ->
    if (a.extension != 'jar' || a.classifier) return
    def aar = resolve(new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version))
    if (aar == null) return
    aars << aar
    def jarPath = new File(repoSession.localRepository.basedir,
            repoSession.localRepositoryManager.getPathForLocalArtifact(a))
    if (jarPath.isFile()) return
    def classes = File.createTempFile("${a.artifactId}-", '.jar')
    classes.deleteOnExit()
    new ZipFile(aar.file).withCloseable { zip ->
        def entry = zip.getEntry('classes.jar')
        if (entry != null) {
            classes.withOutputStream { it << zip.getInputStream(entry) }
        } else {
            new java.util.zip.ZipOutputStream(classes.newOutputStream()).close()
        }
    }
    repoSystem.install(repoSession, new InstallRequest().addArtifact(a.setFile(classes)))
    log.info("aar-support: installed classes.jar of ${a} as its jar")
}

// Resources: each AAR's res/ and package, in dependency order after the app's own.
def resDirs = []
def packages = []
def aarsDir = new File(out, 'aars')
aars.each { aar ->
    def dir = new File(aarsDir, "${aar.groupId}_${aar.artifactId}")
    def hasRes = false
    new ZipFile(aar.file).withCloseable { zip ->
        zip.entries().each { e ->
            if (e.name == 'AndroidManifest.xml') {
                def pkg = (zip.getInputStream(e).getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
                dir.mkdirs()
                new File(dir, 'package.txt').text = pkg
            } else if (e.name.startsWith('res/') && !e.isDirectory()) {
                hasRes = true
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                if (e.name.matches('res/values[^/]*/.*\\.xml')) {
                    // aapt v1 reads the id shorthand only in the item form.
                    f.text = zip.getInputStream(e).getText('UTF-8')
                            .replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
                } else {
                    f.withOutputStream { it << zip.getInputStream(e) }
                }
            }
        }
    }
    if (hasRes) {
        resDirs << new File(dir, 'res')
        packages << new File(dir, 'package.txt').text
    }
}

// Debian's framework-res.apk is API 29 and lacks attributes that the app and androidx.core use
// (dataExtractionRules, lStar): the framework package is the manifest and resource table of
// Robolectric's API 33 jar, zipped as aapt reads it. The ids are the same at run time on API 35.
def frameworkJar = resolve(new DefaultArtifact('org.robolectric', 'android-all', '', 'jar', '13-robolectric-9030017'))
def framework = new File(out, 'framework-res.apk')
if (!framework.isFile()) {
    out.mkdirs()
    new ZipFile(frameworkJar.file).withCloseable { zip ->
        new java.util.zip.ZipOutputStream(framework.newOutputStream()).withCloseable { zout ->
            ['AndroidManifest.xml', 'resources.arsc'].each { name ->
                def bytes = zip.getInputStream(zip.getEntry(name)).bytes
                def entry = new java.util.zip.ZipEntry(name)
                def crc = new java.util.zip.CRC32()
                crc.update(bytes)
                entry.method = java.util.zip.ZipEntry.STORED
                entry.size = bytes.length
                entry.compressedSize = bytes.length
                entry.crc = crc.value
                zout.putNextEntry(entry)
                zout.write(bytes)
                zout.closeEntry()
            }
        }
    }
}
def rJava = new File(out, 'r-java')
rJava.deleteDir()
rJava.mkdirs()
def apk = new File(out, 'app.ap_')
def manifest = new File(root, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', rJava.path, '-M', manifest.path,
           '-S', new File(root, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', framework.path, '-F', apk.path, '--extra-packages', packages.unique().join(':'),
        '-0', 'wav', '-0', 'ogg', '-0', 'mp3', '-0', 'ttf', '-0', 'otf']
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n${err}")
}
// The committed R classes stay: aapt's copies of them are not compiled.
new File(rJava, 'com/ixledor/alienegg/R.java').delete()
new File(rJava, 'androidx/viewpager/R.java').delete()

def config = new File(out, 'test-config/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=com.ixledor.alienegg\n"
log.info("aar-support: ${aars.size()} AARs, ${resDirs.size()} with resources; resources in ${apk}")
