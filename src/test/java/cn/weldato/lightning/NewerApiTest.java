/*
 * Checks that the newer API client uses the session from the program's login. After logging in,
 * the personal-center request is made through LightningApi and its answer is collected. The
 * profile that comes back carries the logged-in user's name and email.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.weldato.lightning.api2.LightningApi;
import cn.weldato.lightning.api2.Payload;
import cn.weldato.lightning.domain.responses.old.PersonalCenter;
import cn.weldato.lightning.domain.responses.old.Response;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The newer version's client (api2/LightningApi) on the program's session, against the backend stand-in. */
public class NewerApiTest extends ProgramTestCase {

    @Test
    public void personalCenterCallGoesWithTheSessionOfTheLogin() throws Exception {
        Store.User user = account("13800001301", "secret1", "Li Lei", "Acme");
        user.email = "ll@acme.example";
        logIn("13800001301", "secret1");

        // What the personal-center screen of the newer version asks for.
        final List<Payload<Response<PersonalCenter>>> answers = new ArrayList<Payload<Response<PersonalCenter>>>();
        // subscribe collects each emitted payload. The request completes asynchronously, so the
        // list is polled until the first answer arrives.
        LightningApi.INSTANCE.getPersonalCenter().subscribe(answers::add);
        waitUntil(() -> !answers.isEmpty());

        // The stand-in knows the user only by the session token, so Li Lei's profile means it went along.
        Response<PersonalCenter> answer = answers.get(0).getDomain();
        // getDomain unwraps the payload into the response, and code 0 marks success.
        assertEquals(0, answer.code);
        assertEquals("Li Lei", answer.getData().getRealname());
        assertEquals("ll@acme.example", answer.getData().getEmail());
        // The server's call log records the profile path, showing which endpoint the newer client
        // called.
        assertTrue(server.calls.contains("/mobile/v3/user/profile 0"));
    }
}
