/*
 * Builds an OkHttpClient that carries only the interceptor ApiModule provides. It asks the
 * production base URL for an unknown path and checks that the 404 code and the plain body arrive
 * unchanged.
 */
package com.solnotec.data.source.remote.api;

import static org.junit.Assert.assertEquals;

import com.solnotec.HarpaApplication;
import com.solnotec.TestHost;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    /** An answer that is not the API's envelope reaches the caller as the server sent it. */
    @Test
    public void anAnswerThatIsNotTheEnvelopePassesAsItCame() throws Exception {
        // Starting the server points the JVM proxy at it, so the production URL reaches it.
        TestHost.server();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiModule().provideInterceptor(
                        ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository()))
                .build();
        Response response = client.newCall(new Request.Builder()
                .url(new ProdApiModule().provideBaseUrl() + "/nao-existe.php").build()).execute();
        assertEquals(404, response.code());
        assertEquals("Não encontrado", response.body().string());
    }
}
