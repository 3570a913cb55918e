package com.rentadex.lorbelia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The phone's package manager where Robolectric's can't parse an archive with GET_SIGNATURES: it parses
 * it without, then reads the archive's signer certificates (v1 JAR signing) as Android does. An archive
 * with an unsigned or altered entry fails to parse, as on a phone: null.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSigningPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    @SuppressWarnings("deprecation")
    protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        PackageInfo info = super.getPackageArchiveInfo(archiveFilePath, flags & ~PackageManager.GET_SIGNATURES);
        if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
            Signature[] signers = signers(new File(archiveFilePath));
            if (signers == null) {
                return null;
            }
            info.signatures = signers;
        }
        return info;
    }

    /** Gives the installed app the certificates of the package it was installed from, as a phone does. */
    @SuppressWarnings("deprecation")
    public static void signInstalledApp(Context app) {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = signers(new File(installed.applicationInfo.sourceDir));
    }

    /** The certificates that signed every entry of the archive; null if an entry is unsigned, altered or signed otherwise. */
    static Signature[] signers(File archive) {
        Set<Signature> signers = null;
        byte[] buffer = new byte[8192];
        try (JarFile jar = new JarFile(archive, true)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // read to the end: the entry's digest is checked and its signers known only then
                    }
                }
                CodeSigner[] codeSigners = entry.getCodeSigners();
                if (codeSigners == null) {
                    return null;
                }
                Set<Signature> these = new LinkedHashSet<>();
                for (CodeSigner signer : codeSigners) {
                    these.add(new Signature(signer.getSignerCertPath().getCertificates().get(0).getEncoded()));
                }
                if (signers != null && !signers.equals(these)) {
                    return null;
                }
                signers = these;
            }
        } catch (IOException | SecurityException | GeneralSecurityException e) {
            return null;
        }
        return signers == null ? null : signers.toArray(new Signature[0]);
    }
}
